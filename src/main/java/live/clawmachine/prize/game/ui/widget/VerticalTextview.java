/*
 * Shows a list of strings one at a time in a TextSwitcher, sliding each new line up into place and
 * pausing a fixed time between them. Setup must run in order. setTextStyle comes before
 * setAnimTime, because setAnimTime installs the factory and makeView reads the style at that
 * point. setTextStillTime creates the Handler that addText, addTexts and stop send messages to.
 * The messages step currentIndex through the list once and stop at the last item, setting atEnd so
 * that later additions resume from there.
 */
package live.clawmachine.prize.game.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

public class VerticalTextview extends TextSwitcher implements
        ViewSwitcher.ViewFactory {

    private ArrayList<String> texts;//轮播文字组
    private final static int MSG_SHOW_NEXT = 0;//显示下一个文字
    private final static int MSG_STOP = 1;//轮播停止
    private float textSize = 16;//文本大小，sp
    private int padding = 5;//文本内边距
    private int textColor = Color.BLACK;//文本颜色
    /**
     * Index of the text on screen; it is -1 until the first text is shown.
     */
    private int currentIndex = -1;
    private Handler handler;
    /**
     * Starts false, so texts added before reset() queue no message; reset() sets it true, so the
     * next addText or addTexts starts the display.
     */
    private boolean atEnd;//轮播结束标志
    private Context context;//上下文

    public VerticalTextview(Context context) {
        this(context, null);
        this.context = context;
    }

    /**
     * 构造函数
     */
    public VerticalTextview(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        texts = new ArrayList<String>();
    }

    /**
     * 设置文本样式
     *
     * @param textSize  文本大小
     * @param padding   文本内边距
     * @param textColor 文本颜色
     */
    public void setTextStyle(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
    }

    /**
     * 增加一个文本
     */
    public void addText(String text) {
        texts.add(text);
        // For example, with 3 texts shown to the end, adding a fourth sends MSG_SHOW_NEXT at once
        // and shows it.
        if (atEnd)
            handler.sendEmptyMessage(MSG_SHOW_NEXT);
    }

    /**
     * 增加一组文本
     */
    public void addTexts(List<String> textList) {
        texts.addAll(textList);
        if (atEnd)
            handler.sendEmptyMessage(MSG_SHOW_NEXT);
    }

    /**
     * 清空
     */
    public void reset() {
        texts.clear();
        currentIndex = -1;
        atEnd = true;
    }

    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);//左对齐，垂直居中
        t.setMaxLines(1);//仅显示一行
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        t.setClickable(true);
        t.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null && texts.size() > 0 && currentIndex != -1) {
                    // The modulo keeps the reported index within the current list size.
                    itemClickListener.onItemClick(currentIndex % texts.size());//返回实际文本索引
                }
            }
        });
        return t;
    }

    /**
     * 设置动画，入动画从下面进入，出动画从上面出去
     *
     * @param duration 动画时间
     */
    public void setAnimTime(long duration) {
        this.setFactory(this);
        // The duration doubles as the slide distance in pixels: 300 gives a 300 ms slide that
        // starts 300 px below, and the outgoing text moves 300 px up.
        TranslateAnimation in = new TranslateAnimation(0, 0, duration, 0);
        in.setDuration(duration);
        in.setInterpolator(new AccelerateInterpolator());
        TranslateAnimation out = new TranslateAnimation(0, 0, 0, -duration);
        out.setDuration(duration);
        out.setInterpolator(new AccelerateInterpolator());
        this.setInAnimation(in);
        this.setOutAnimation(out);
    }

    /**
     * 设置点击监听
     *
     * @param mItemClickListener 点击监听接口
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    private OnItemClickListener itemClickListener;

    /**
     * 子元素点击监听接口
     */
    public interface OnItemClickListener {
        /**
         * 元素点击监听
         *
         * @param position 当前元素索引
         */
        void onItemClick(int position);
    }

    /**
     * 设置文本停留时间
     *
     * @param time 停留时间
     */
    public void setTextStillTime(final long time) {
        // handleMessage runs on the Looper of the thread that calls setTextStillTime, so that
        // thread must have one, and setText happens there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SHOW_NEXT:
                        // Example with 3 texts: the index goes 0, 1, 2, one step per time ms. At 2
                        // no further message is queued and atEnd turns true.
                        if (texts.size() > 0 && currentIndex < texts.size() - 1) {
                            atEnd = false;
                            currentIndex++;//当前项数
                            setText(texts.get(currentIndex));
                            if (currentIndex < texts.size() - 1)//未到尾部继续轮播
                                handler.sendEmptyMessageDelayed(MSG_SHOW_NEXT, time);
                            else
                                atEnd = true;
                        }
                        break;
                    case MSG_STOP:
                        // Clearing atEnd as well as the queue means addText will not start the
                        // display again until reset() is called.
                        atEnd = false;
                        handler.removeMessages(MSG_SHOW_NEXT);
                        break;
                }

            }
        };
    }

    /**
     * 终止轮播
     */
    public void stop() {
        handler.sendEmptyMessage(MSG_STOP);

    }
}
