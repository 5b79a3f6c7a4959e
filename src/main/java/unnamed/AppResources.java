/*
 * Republishes nine view ids from the app's generated R.id class as constants of a nested id class,
 * so callers read them through this holder; neither class can be instantiated.
 */
package unnamed;

import com.cia.lv.R;

/** The app's resource ids under the name the wallpaper dialog reads them by. */
public final class AppResources {

    private AppResources() {
    }

    /**
     * Each constant points at an R.id field, so renaming or removing that id in a layout breaks
     * the build here.
     */
    public static final class id {
        public static final int productNameTv = R.id.productNameTv;
        public static final int diamondLeftTv = R.id.diamondLeftTv;
        public static final int priceConfigRv = R.id.priceConfigRv;
        public static final int payTv = R.id.payTv;
        public static final int mCheckBox = R.id.mCheckBox;
        public static final int priceItemLayout = R.id.priceItemLayout;
        public static final int timeUnitTv = R.id.timeUnitTv;
        public static final int currentPriceTv = R.id.currentPriceTv;
        public static final int discountTv = R.id.discountTv;

        private id() {
        }
    }
}
