/*
 * RecyclerView decoration that puts bottomSpace pixels below every item, whatever its position,
 * and leaves the other three sides untouched.
 */
package app.network.queue;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int bottomSpace;

    public SpaceItemDecoration(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,@NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom offset is set, so gaps appear between items and also after the last one.
        outRect.bottom = bottomSpace;
    }
}
