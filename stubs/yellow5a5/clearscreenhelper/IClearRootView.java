/*
 * Stand-in for ClearScreenHelper (yellow5a5.clearscreenhelper, not served): the root view that
 * turns a horizontal swipe into a "clear screen" offset.
 */
package yellow5a5.clearscreenhelper;

public interface IClearRootView {

    void setIPositionCallBack(IPositionCallBack callBack);
}
