/*
 * Stand-in for ClearScreenHelper (yellow5a5.clearscreenhelper, not served): what the root view
 * reports while the screen is swiped clear or back.
 */
package yellow5a5.clearscreenhelper;

public interface IPositionCallBack {

    /**
     * The bound views are to be shifted this far to the right.
     */
    void onPositionChange(int offsetX);

    void onClearEnd();

    void onRecovery();
}
