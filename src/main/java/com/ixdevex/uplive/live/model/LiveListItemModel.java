/*
 * A room list row that also carries the fixed view-type numbers the live lists use. Row kinds are
 * exposed as package-private int constants and through public getters on one shared ViewTypes
 * instance.
 */
package com.ixdevex.uplive.live.model;

import com.ixdevex.uplive.model.db.LiveListModel;

public class LiveListItemModel extends LiveListModel {

    public LiveListItemModel() {
    }

    /** The row kinds of the live lists; a plain room row has view type 0 (LIVE). */
    public static final ViewTypes VIEW_TYPES = new ViewTypes();
    /**
     * Names the same instance as VIEW_TYPES, not a second object.
     */
    public static final ViewTypes Companion = VIEW_TYPES;
    /**
     * Wraps 1009 in a ViewType. ViewTypes has no getter for this number, so this field is how code
     * outside the package reaches it.
     */
    public static final ViewType FOCUS_TITLE = new ViewType(ViewTypes.FOCUS_TITLE);

    public static final class ViewTypes {
        /**
         * The constants are package-private, so code outside this package must use the getters.
         */
        static final int LIVE = 0;
        /**
         * The special rows run from 1001 to 1009, which keeps them clear of LIVE's 0 and of
         * LabelType's 1 to 18.
         */
        static final int TITLE = 1001;
        static final int HOT = 1002;
        static final int MULTI_LIVE_START = 1003;
        static final int SOCIAL = 1004;
        static final int NEARBY = 1005;
        static final int ERROR = 1006;
        static final int LOAD_MORE = 1007;
        static final int SECTION = 1008;
        static final int FOCUS_TITLE = 1009;

        public int getLiveType() {
            return LIVE;
        }

        public int getTitleViewType() {
            return TITLE;
        }

        public int getHotViewType() {
            return HOT;
        }

        public int getMultiLiveStartViewType() {
            return MULTI_LIVE_START;
        }

        public int getSocialViewType() {
            return SOCIAL;
        }

        public int getNearbyViewType() {
            return NEARBY;
        }

        public int getErrorViewType() {
            return ERROR;
        }

        public int getLoadMoreViewType() {
            return LOAD_MORE;
        }

        public int getSectionViewType() {
            return SECTION;
        }
    }

    public static final class ViewType {
        private final int value;

        /**
         * The constructor is package-private, so only code in this package can create new view
         * types.
         */
        ViewType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
