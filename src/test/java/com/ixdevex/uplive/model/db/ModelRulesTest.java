/*
 * Checks rules of shared data models in isolation, with no server: a room's Parcel round trip, a
 * profile's parsing of its settings and family fields, and a free gift's countdown. Each test
 * builds a model, changes it through setters or calls, and asserts the derived values.
 */
package com.ixdevex.uplive.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.ixdevex.uplive.proto.LiveDetailInfoOuterClass.LiveLabel;
import com.ixdevex.uplive.proto.ProfileUserCoreInfoOuterClass.UserFamilyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.GiftModel;

/**
 * Rules of the shared models that screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    @Test
    public void roomSurvivesTheIntentWithItsLabels() {
        LiveListModel room = new LiveListModel();
        room.setUid(7L);
        room.setRoomId(99L);
        room.setPrivateLiveFlag(true);
        room.setLabelModels(Collections.singletonList(LiveLabel.newBuilder().setLabelName("Hot").build()));

        // writeToParcel and createFromParcel are used as the system uses them when a room is
        // passed in an Intent extra.
        Parcel parcel = Parcel.obtain();
        room.writeToParcel(parcel, 0);
        // The read position is rewound to 0. Without it, CREATOR would start reading at the end of
        // the written data.
        parcel.setDataPosition(0);
        LiveListModel copy = LiveListModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // The private flag and the protobuf label list must survive the trip along with the room
        // id.
        assertEquals(99L, copy.getRoomIdlongValue());
        assertTrue(copy.isPrivateLiveFlag());
        assertEquals("Hot", copy.getLabelModels().get(0).getLabelName());
        // A new room with no id set reports 0, not null.
        assertEquals(0L, new LiveListModel().getRoomIdlongValue());
    }

    @Test
    public void profileSettingsAndFamilyComeFromTheirFields() {
        ProfileModel profile = new ProfileModel();
        // There are no settings until a setting string is set.
        assertNull(profile.getProfileSettingsModel());
        profile.setSetting("{\"push\":1,\"thirdFriendShowFB\":1}");
        assertEquals(1, profile.getProfileSettingsModel().getPush());
        // A setting that is not valid JSON gives null again, not the settings parsed earlier.
        profile.setSetting("not json");
        assertNull(profile.getProfileSettingsModel());

        // With no family info, the JSON string is empty rather than null.
        assertEquals("", profile.buildFamilyInfoJsonStr());
        profile.setFamilyInfo(UserFamilyInfo.newBuilder().setFamilyId(5L).build());
        profile.setFamilyBrand("Lions");
        // The id comes from the protobuf family info and the brand from its own setter, and both
        // are combined into one JSON object in that order.
        assertEquals("{\"familyId\":5,\"familyBrand\":\"Lions\"}", profile.buildFamilyInfoJsonStr());
    }

    @Test
    public void freeGiftBecomesReadyWhenItsCountdownRunsOut() {
        GiftModel gift = new GiftModel();
        gift.setGiftType(GiftModel.TYPE_FREE);
        // With a duration of 2, each refreshCountdown moves the gift one step: after the first,
        // progress is 1 of 2 = 50 and it is not ready; after the second, it is ready.
        gift.setDuration(2);
        assertFalse(gift.isFreeReady());
        gift.refreshCountdown();
        assertEquals(50, gift.getProgress());
        assertFalse(gift.isFreeReady());
        gift.refreshCountdown();
        assertTrue(gift.isFreeReady());

        gift.setDuration(30);
        // markFreeGiftReady makes the gift ready at once, even with a longer duration of 30 still
        // to run.
        gift.markFreeGiftReady();
        assertTrue(gift.isFreeReady());
    }
}
