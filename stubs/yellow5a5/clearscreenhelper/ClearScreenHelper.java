/*
 * Stand-in for ClearScreenHelper (yellow5a5.clearscreenhelper, not served): swiping the root view
 * to the right slides the bound views off screen ("clear screen"); swiping back to the left brings
 * them back.
 */
package yellow5a5.clearscreenhelper;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class ClearScreenHelper {

    private final Set<View> cellList = new LinkedHashSet<>();

    public ClearScreenHelper(Context context, IClearRootView rootView) {
        rootView.setIPositionCallBack(new IPositionCallBack() {
            @Override
            public void onPositionChange(int offsetX) {
                for (View view : cellList) {
                    view.setTranslationX(offsetX);
                }
            }

            @Override
            public void onClearEnd() {
                // the bound views stay off screen until swiped back
            }

            @Override
            public void onRecovery() {
                // the bound views are back in place
            }
        });
    }

    /**
     * These views move with the swipe.
     */
    public void bind(View... cellList) {
        for (View view : cellList) {
            if (view != null) {
                this.cellList.add(view);
            }
        }
    }

}
