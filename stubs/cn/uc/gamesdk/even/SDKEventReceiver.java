// Stand-in for the UC game SDK (not the real one): a receiver whose @Subscribe methods get events.
package cn.uc.gamesdk.even;

public abstract class SDKEventReceiver {
}
