package unnamed;

/** What the crop view tells its screen. */
public interface CropContract {

    interface CropListener {
        /** The cropped picture was saved at this path. */
        void onCropSuccess(String path);

        void onCropFailure(String imageUri, Exception exception);
    }
}
