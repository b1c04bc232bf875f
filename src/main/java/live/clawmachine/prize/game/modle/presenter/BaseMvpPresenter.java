/*
 * Keeps a presenter's view behind a weak reference, so the view can be garbage collected without
 * being detached, and gives subclasses checks to run before touching it. attachView replaces any
 * earlier reference, and detachView and onDestroy drop it.
 */
package live.clawmachine.prize.game.modle.presenter;

import java.lang.ref.WeakReference;

import live.clawmachine.prize.game.contract.ClickView;

public class BaseMvpPresenter<T extends ClickView> implements  MvpPresenter<T> {
    /**
     * Null before attachView and after detachView; once the view is collected, get() returns null
     * even while this field is set.
     */
    private WeakReference<T> viewRef;
    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Please call BasePresenter.attachView(MvpView) before" +
                    " requesting data to the BasePresenter");
        }
    }

    public void checkViewAttached(){
        if(!isViewAttached()) throw new MvpViewNotAttachedException();
    }
    public T getView(){
        return ( viewRef == null ? null : viewRef.get() );
    }
    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    @Override
    public void attachView(T view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void onDestroy() {
        if (isViewAttached()) detachView();

    }
}
