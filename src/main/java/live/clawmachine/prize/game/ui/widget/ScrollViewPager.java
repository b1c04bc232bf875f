/*
 * ViewPager that sets its own height to the height of the page currently shown. onMeasure asks the
 * adapter for the current item, which must be a Fragment. It measures that fragment's view with
 * unlimited height and passes the result on as an exact height spec, keeping the width spec it was
 * given.
 */
package live.clawmachine.prize.game.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import live.clawmachine.prize.game.util.Logger;

public class ScrollViewPager extends ViewPager {
    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view;
        Fragment fragment= (Fragment) getAdapter().instantiateItem(this,getCurrentItem());
        view=fragment.getView();
        int height = 0;
        // Before the fragment has created its view, height stays 0, so the pager measures as 0
        // tall.
        if (view!=null){
            //测量
            view.measure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = view.getMeasuredHeight();
            Logger.logDebug("height==" + height);
        }
        //设置重新保存高度值
        //前面采用默认的宽度
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
