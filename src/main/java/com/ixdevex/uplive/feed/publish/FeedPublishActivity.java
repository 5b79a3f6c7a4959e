package com.ixdevex.uplive.feed.publish;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.cia.lv.R;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass;

import unnamed.DynamicTypes;
import unnamed.FeedPublishManager;
import unnamed.ListUtils;

/**
 * Writes a post. The intent's "feedPublish" (a FeedContentModel) may carry a recorded video or
 * pictures (their local paths and cover) to post with the text; without them the post is text. A
 * topic ("KEY_TOPIC", the one the recording was started for) is the post's topic.
 * Publishing hands the post to FeedPublishManager and closes the screen.
 */
public class FeedPublishActivity extends BaseUpActivity {

    private EditText textInput;
    private FeedContentModel content;
    private DynamicTopicOuterClass.DynamicTopic topic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_publish);
        content = getIntent().getParcelableExtra("feedPublish");
        topic = (DynamicTopicOuterClass.DynamicTopic) getIntent().getSerializableExtra("KEY_TOPIC");
        textInput = findViewById(R.id.etPublishText);
        UpToolBar toolBar = new UpToolBar(getWindow().getDecorView(), this);
        toolBar.setTitleRes(R.string.feed_publish_title);
        toolBar.setRightText(R.string.feed_publish);
        toolBar.setRightClickListener(v -> publish());
    }

    private void publish() {
        String text = textInput.getText().toString().trim();
        boolean hasMedia = content != null && ListUtils.isNotEmpty(content.getResourceUrls());
        if (TextUtils.isEmpty(text) && !hasMedia) {
            showToast(R.string.feed_publish_empty);
            return;
        }
        FeedPublishLocalModel model = new FeedPublishLocalModel();
        model.setText(text);
        model.setCoverUrl("");
        model.setResourceUrl("");
        model.setDynamicType(DynamicTypes.TEXT);
        if (topic != null) {
            model.setTopicId(topic.getTopicId());
        }
        if (hasMedia) {
            model.setDynamicType(DynamicTypes.isVideo(content.getDynamicType()) ? DynamicTypes.VIDEO : DynamicTypes.PICTURE);
            model.setResourceUrl(content.getResourceUrls().get(0));
            model.setCoverUrl(content.getCoverUrl() != null ? content.getCoverUrl() : content.getResourceUrls().get(0));
        }
        FeedPublishManager.publish(model);
        finish();
    }
}
