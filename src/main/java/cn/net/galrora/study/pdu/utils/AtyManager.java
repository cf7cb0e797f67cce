package cn.net.galrora.study.pdu.utils;

import java.util.ArrayList;
import java.util.List;

/** The unit pages alive, oldest first. */
public class AtyManager {

    private static final AtyManager INSTANCE = new AtyManager();
    private final List<BaseUnitActivity> activities = new ArrayList<>();

    public static AtyManager getInstance() {
        return INSTANCE;
    }

    public void add(BaseUnitActivity activity) {
        activities.add(activity);
    }

    public void remove(BaseUnitActivity activity) {
        activities.remove(activity);
    }

    /** The newest page that is not finishing, or null. */
    public BaseUnitActivity top() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    /** How many live pages belong to the unit with this key. */
    public int getUnitActivityNum(String unitKey) {
        int n = 0;
        for (BaseUnitActivity activity : activities) {
            if (activity.unit != null && unitKey.equals(activity.unit.unitKey)) {
                n++;
            }
        }
        return n;
    }
}
