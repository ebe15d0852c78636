// Stand-in for the UC game SDK (not the real one).
package cn.uc.gamesdk.open;

public enum UCOrientation {
    PORTRAIT
}
