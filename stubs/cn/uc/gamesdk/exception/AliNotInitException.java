// Stand-in for the UC game SDK (not the real one).
package cn.uc.gamesdk.exception;

public class AliNotInitException extends Exception {
}
