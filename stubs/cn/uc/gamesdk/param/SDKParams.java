// Stand-in for the UC game SDK (not the real one): named parameters for the SDK.
package cn.uc.gamesdk.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
