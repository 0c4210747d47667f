/*
 * Declares a callback that receives a drag's horizontal and vertical offsets.
 */
package app.photoview;

public interface DragListener {

    void onDrag(float dx, float dy);
}
