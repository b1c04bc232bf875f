/*
 * Shows a queue of HTML strings one at a time in a ViewFlipper, which keeps cycling through the
 * views added so far with slide-in-right and slide-out-left animations. setTextStillTime creates
 * the Handler that drives everything. Each MSG_SHOW_NEXT message builds the view for the next
 * text, appends it to the flipper, and schedules the next step after the chosen delay until the
 * last text is reached. MSG_STOP cancels any pending step. setTextArrays restarts from a new list,
 * addText extends the queue, and replaceTexts puts every view in at once without the handler.
 */
package live.clawmachine.prize.game.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;

/**
 * 跑马灯样式的文本控件View
 */
public class MarqueeTextView extends LinearLayout {

	private Context context;

	/**
	 * Index of the last text whose view was added to the flipper. -1 means none yet, so the next
	 * step adds texts.get(currentIndex + 1).
	 */
	private int currentIndex = -1;

	/**
	 * The value is read when each image's size callback runs, so images already sized keep their
	 * old size.
	 */
	public void setImgHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	/**
	 * Side length used for both width and height of every inline image in createNotificationView.
	 */
	private int imageHeight = 50;
	/**
	 * Applied only to views built after it is set, and only in createNotificationView.
	 * createTextView uses the fixed white colour resource.
	 */
	private int textColor = Color.WHITE;
	private static final int MSG_SHOW_NEXT = 1;
	private static final int MSG_STOP = 2;
	private ViewFlipper flipper;
	/**
	 * Every queued text, in display order. Views are created from it one step at a time.
	 */
	private List<String> texts;
	private Handler handler;
	/**
	 * True once the view for the last text has been added. It is cleared when a new step starts or
	 * a stop is handled.
	 */
	private boolean allShown;
	/**
	 * Inflated layout that holds the flipper. stopMarquee sets it to null.
	 */
	private View rootView;

	public MarqueeTextView(Context context) {
		super(context);
		texts = new ArrayList<>();
		this.context = context;
		initViews();
	}

	/**
	 * 设置文字数组
	 */
	public void setTextArrays(List<String> textArrays) {
		// An empty list is ignored, so the current views and any running chain stay as they are.
		if (textArrays.size() == 0)
			return;
		// The old views are removed and the index is reset, so the first step shows index 0 of the
		// new list.
		flipper.removeAllViews();
		texts.clear();
		currentIndex = -1;
		texts.addAll(textArrays);
		// handler exists only after setTextStillTime has run, so call that first. The same holds
		// for addText and stopMarquee. A step still pending for the old list is dropped, so one
		// chain runs over the new one.
		handler.removeMessages(MSG_SHOW_NEXT);
		handler.sendEmptyMessage(MSG_SHOW_NEXT);
	}

	/**
	 * 设置文字颜色
	 */
	public void setTextColor(int color) {
		textColor = color;
	}

	/**
	 * 设置文字停留时间
	 */
	public void setTextStillTime(final long time) {
		// The Handler is built without a Looper, so it binds to the calling thread's looper and
		// must be created on a thread that has one, normally the UI thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_SHOW_NEXT:
					// Does nothing once every text has a view. For example, with 3 texts and
					// currentIndex 2 the step exits without scheduling another.
					if (texts.size() > 0 && currentIndex < texts.size() - 1) {
						allShown = false;
						currentIndex++;
						LinearLayout.LayoutParams param = new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						flipper.addView(
								createNotificationView(texts.get(currentIndex)),
								param);
						// With 3 texts and time 3000, index 0 is added at once, index 1 after 3000
						// ms and index 2 after 6000 ms. Then allShown becomes true and the chain
						// ends. The flipper keeps cycling on its own interval.
						if (currentIndex < texts.size() - 1)
							handler.sendEmptyMessageDelayed(MSG_SHOW_NEXT, time);
						else
							allShown = true;
					}
					break;
				// Only cancels the pending step. The texts and currentIndex stay, so a later
				// MSG_SHOW_NEXT continues where the chain stopped.
				case MSG_STOP:
					allShown = false;
					handler.removeMessages(MSG_SHOW_NEXT);
					break;
				default:
					break;
				}
			}
		};
	}

	private TextView createTextView(String textContent) {
		TextView tv = new TextView(context);
		tv.setSingleLine();
		tv.setTextColor( AppContext.getInstance().getResources().getColor(R.color.colorWhite));
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setMaxLines(1);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		DrawableGetter transparentImage = new DrawableGetter() {
			@Override
			public Drawable getDrawable(ImageHolder holder, RichTextConfig source, TextView textView) {
				return AppContext.getInstance().getResources().getDrawable(R.drawable.touming);
			}
		};
		RichText.from(textContent).placeHolder(transparentImage).fix(new ImageFixCallback() {
			@Override
			public void onImageReady(ImageHolder holder, int width, int height) {
				holder.setWidth(40);
				holder.setHeight(40);
			}

			@Override
			public void onInit(ImageHolder holder) {
			}

			@Override
			public void onSizeReady(ImageHolder holder, int width, int height, ImageHolder.SizeHolder type) {
			}

			@Override
			public void onFailure(ImageHolder holder, Exception exception) {
			}

			@Override
			public void onLoading(ImageHolder holder) {
			}
		}).into(tv);
		return tv;
	}

	/**
	 * Inflated with no parent, so the caller's addView supplies the layout params. The text is
	 * parsed as HTML. Images show a transparent placeholder while loading and the default head
	 * image on error, and are squared to imageHeight both when their size is known and when
	 * loaded.
	 */
	private View createNotificationView(String text) {
		View v= LayoutInflater.from(context).inflate(R.layout.vf_home_notification, null);
		TextView tv=(TextView)v.findViewById(R.id.title);
		tv.setTextColor(textColor);
		DrawableGetter transparentImage = new DrawableGetter() {
			@Override
			public Drawable getDrawable(ImageHolder holder, RichTextConfig source, TextView textView) {
				return AppContext.getInstance().getResources().getDrawable(R.drawable.touming);
			}
		};
		DrawableGetter defaultHeadImage = new DrawableGetter() {
			@Override
			public Drawable getDrawable(ImageHolder holder, RichTextConfig source, TextView textView) {
				return AppContext.getInstance().getResources().getDrawable(R.drawable.ic_default_head);
			}
		};
		RichText.fromHtml(text).placeHolder(transparentImage).errorImage(defaultHeadImage).fix(new ImageFixCallback() {
			@Override
			public void onSizeReady(ImageHolder holder, int width, int height, ImageHolder.SizeHolder type) {
				holder.setWidth(imageHeight);
				holder.setHeight(imageHeight);
			}

			@Override
			public void onImageReady(ImageHolder holder, int width, int height) {
				holder.setWidth(imageHeight);
				holder.setHeight(imageHeight);
			}

			@Override
			public void onInit(ImageHolder holder) {
			}

			@Override
			public void onFailure(ImageHolder holder, Exception exception) {
			}

			@Override
			public void onLoading(ImageHolder holder) {
			}
		}).into(tv);
		return v;
	}

	/**
	 * 添加单条文字显示
	 */
	public void addText(String str) {
		// If an earlier chain has already finished, this message starts adding views again from
		// currentIndex + 1. A chain still running reaches the new text at its own pace.
		texts.add(str);
		// The check stops a second chain from starting while one is pending.
		if (!handler.hasMessages(MSG_SHOW_NEXT))
			handler.sendEmptyMessage(MSG_SHOW_NEXT);
	}

	/**
	 * 初始化View
	 */
	public void initViews() {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.marquee_textview_layout, null);
		LinearLayout.LayoutParams param = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(rootView, param);
		flipper = (ViewFlipper) rootView.findViewById(R.id.viewFlipper);
		flipper.setInAnimation(AnimationUtils.loadAnimation(context,
				R.anim.slide_in_right));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(context,
				R.anim.slide_out_left));
		// Flipping uses the ViewFlipper's own interval, which is separate from the delay given to
		// setTextStillTime.
		flipper.startFlipping();
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		texts = new ArrayList<>();
		this.context = context;
		initViews();
	}

	/**
	 * 停止滚动
	 */
	public void stopMarquee() {
		// The stop message is handled later on the handler's thread, while the flipper is torn
		// down straight away below.
		handler.sendEmptyMessage(MSG_STOP);

		if (rootView != null) {
			if (flipper != null) {
				flipper.stopFlipping();
				flipper.removeAllViews();
				flipper = null;
			}
			rootView = null;
		}
	}

	/**
	 * Texts and currentIndex are left unchanged, so a later addText continues from the old list's
	 * index.
	 */
	public void replaceTexts(List<String> textArrays) {
		if (textArrays.size() == 0)
			return;

		flipper.removeAllViews();
		for (int i = 0; i < textArrays.size(); i++) {
			LinearLayout.LayoutParams param = new LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			flipper.addView(createNotificationView(textArrays.get(i)), param);
		}
	}
}
