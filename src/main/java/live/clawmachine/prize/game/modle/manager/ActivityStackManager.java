/*
 * Tracks live activities in one list in creation order, so the end of the list is the newest.
 * Callers register and unregister activities, and the find and finish methods search in that
 * order. The finishing methods loop over a copy of the list, because finishing an activity can
 * lead to removeActivity changing the list during the loop.
 */
package live.clawmachine.prize.game.modle.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities, oldest first. Base activities add themselves on create and remove
 * themselves on destroy.
 */
public class ActivityStackManager {
    private static ActivityStackManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Adding the same activity twice stores it twice, and each removeActivity call drops only
        // one entry.
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The newest live activity of that class, or null.
     */
    public Activity findActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            // Exact class match, so an instance of a subclass of cls is not found.
            if (activities.get(i).getClass() == cls) {
                return activities.get(i);
            }
        }
        return null;
    }

    /**
     * Finishes every live activity of that class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Finishes the activities above the newest one of that class, which comes to the front.
     * Nothing happens when there is none.
     */
    public void returnToActivity(Class<?> cls) {
        Activity target = findActivity(cls);
        if (target == null) {
            return;
        }
        // lastIndexOf gives the same position the backward scan found. Example: for [A, B, C, D]
        // with target B the subList is [C, D]; both are finished and B stays.
        List<Activity> above = activities.subList(activities.lastIndexOf(target) + 1, activities.size());
        // Copied because subList is a view of the live list, which changes as finished activities
        // remove themselves.
        for (Activity activity : new ArrayList<>(above)) {
            activity.finish();
        }
    }
}
