/*
 * Small working replacement for the segmentedbutton library's group (not served here): a
 * LinearLayout whose children are the segments. A tap on child i selects it, sets position i and
 * calls the listener; setPosition selects a child without calling it.
 */
package co.ceryle.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {
    private OnPositionChangedListener onPositionChangedListener;

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setPosition(indexOfChild(view));
                if (onPositionChangedListener != null) {
                    onPositionChangedListener.onPositionChanged(indexOfChild(view));
                }
            }
        });
    }

    public void setPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public void setOnPositionChangedListener(OnPositionChangedListener onPositionChangedListener) {
        this.onPositionChangedListener = onPositionChangedListener;
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }
}
