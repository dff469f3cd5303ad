/*
 * Stand-in for cn.trinea.android.common.util.ListUtils (Trinea's trinea-android-common, not
 * served by any registry). Only the member the app calls.
 */
package cn.trinea.android.common.util;

import java.util.List;

public class ListUtils {

    /** Size of the list, 0 for null. */
    public static int getSize(List<?> sourceList) {
        return sourceList == null ? 0 : sourceList.size();
    }
}
