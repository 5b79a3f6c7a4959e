/*
 * Drives the shared widgets under Robolectric and checks what each one shows after its setters
 * run: the VIP, member and brand tags, the grade label, the official-auth line, the avatar frame,
 * the progress ring's drawn arc, the folding post text and the info dialog's buttons. Every widget
 * is built on the one application context held in a field. The grade and avatar-frame tests first
 * build a parent layout holding a child with a set id, hand the parent to the class under test,
 * and then read that child. The helper shown folds visibility into the text, so one assertEquals
 * checks both.
 */
package com.ixdevex.uplive.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cia.lv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.List;

import unnamed.AvatarFrameDecorator;
import unnamed.GradeView;

/** The shared widgets show what the rows and screens give them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * Application context on which every widget in this class is built.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the text only while the view is VISIBLE and null otherwise, so assertEquals(null,
     * shown(v)) passes for both GONE and INVISIBLE, while a visible empty text gives "" and not
     * null.
     */
    private static String shown(TextView view) {
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void vipTagShowsTheGradeOfAUserOrOfALabel() {
        // The labels are read by index, so this test depends on the tag view's child order: VIP at
        // 0, member at 1, brand at 2.
        VipGradeTagView tags = new VipGradeTagView(context);
        TextView vip = (TextView) tags.getChildAt(0);
        TextView member = (TextView) tags.getChildAt(1);
        TextView brand = (TextView) tags.getChildAt(2);

        // Grade 5 shows as VIP5. Grade 0 stays hidden until setShowVip0(true), and -1 stays hidden
        // even then.
        tags.setGrade(5);
        assertEquals("VIP5", shown(vip));
        tags.setGrade(0);
        assertEquals(null, shown(vip));
        tags.setShowVip0(true);
        tags.setGrade(0);
        assertEquals("VIP0", shown(vip));
        tags.setGrade(-1);
        assertEquals(null, shown(vip));

        // isVip is case sensitive: VIP12 counts and vip12 does not. setData with a VIP string is
        // expected to show it unchanged in the VIP label.
        assertTrue(tags.isVip("VIP12"));
        assertFalse(tags.isVip("vip12"));
        tags.setData("VIP12");
        assertEquals("VIP12", shown(vip));

        // Member flag 0 hides the member label and 2 shows the resource string. An empty brand
        // hides the brand label.
        tags.setShowMember(0);
        assertEquals(null, shown(member));
        tags.setShowMember(2);
        assertEquals(context.getString(R.string.widgets_member_tag), shown(member));
        tags.setBrand("");
        assertEquals(null, shown(brand));
        tags.setBrand("ACE");
        assertEquals("ACE", shown(brand));
    }

    @Test
    public void gradeShowsItsLevelOnTheRowsGradeView() {
        // The row must contain a TextView with id tvGrade, which is then read after GradeView acts
        // on the row; level 25 is expected to read LV.25.
        FrameLayout row = new FrameLayout(context);
        TextView gradeText = new TextView(context);
        gradeText.setId(R.id.tvGrade);
        row.addView(gradeText);

        new GradeView(row).setGrade(25);
        assertEquals("LV.25", gradeText.getText().toString());
    }

    @Test
    public void officialAuthLineShowsOnlyForAVerifiedUser() {
        // Auth type 0 makes setOfficialAuthContent return false and hide the whole view. Type 2
        // returns true, shows the badge at child 0 with its width set from the dimension resource,
        // and shows the text at child 1.
        OfficialAuthNewView none = new OfficialAuthNewView(context);
        assertFalse(none.setOfficialAuthContent("-", 0, R.dimen.widgets_auth_icon, R.dimen.widgets_auth_icon));
        assertEquals(View.GONE, none.getVisibility());

        OfficialAuthNewView verified = new OfficialAuthNewView(context);
        assertTrue(verified.setOfficialAuthContent("Official singer", 2, R.dimen.widgets_auth_icon, R.dimen.widgets_auth_icon));
        ImageView badge = (ImageView) verified.getChildAt(0);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.widgets_auth_icon), badge.getLayoutParams().width);
        assertEquals("Official singer", shown((TextView) verified.getChildAt(1)));
    }

    @Test
    public void avatarFramePrefersVipToMemberAndHidesWithNeither() {
        // The frame ImageView carries id ivAvatarFrame inside the avatar layout handed to the
        // decorator.
        FrameLayout avatar = new FrameLayout(context);
        ImageView frame = new ImageView(context);
        frame.setId(R.id.ivAvatarFrame);
        avatar.addView(frame);
        AvatarFrameDecorator decorator = new AvatarFrameDecorator(avatar);

        // VIP level 3 with member flag 1 picks the VIP frame, apply(0, 1) falls back to the member
        // frame, and setVipLevel(0) is then expected to leave the frame GONE.
        decorator.setFrame(3, 1, "");
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(R.drawable.widgets_avatar_frame_vip, shadowResource(frame));
        decorator.apply(0, 1);
        assertEquals(R.drawable.widgets_avatar_frame_member, shadowResource(frame));
        decorator.setVipLevel(0);
        assertEquals(View.GONE, frame.getVisibility());
    }

    /**
     * Reads the resource id Robolectric recorded when the drawable was created, so the frame
     * checks compare resource ids rather than pixels.
     */
    private static int shadowResource(ImageView view) {
        return org.robolectric.Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * LEGACY graphics mode keeps the shadow canvas that records drawn arcs. The last arc is taken
     * as the progress arc: 25 out of 100 is a quarter of 360 degrees, a 90-degree sweep, starting
     * at -90, the top of the circle.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void progressRingFillsItsShareOfTheCircleFromTheTop() {
        CircleProgressView ring = new CircleProgressView(context);
        // Gives the ring a 100 by 100 size before it draws.
        ring.layout(0, 0, 100, 100);
        ring.setProgressNoAni(25);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        ring.draw(canvas);

        ShadowLegacyCanvas shadow = Shadow.extract(canvas);
        ShadowCanvas.ArcPaintHistoryEvent filled = shadow.getDrawnArc(shadow.getArcPaintHistoryCount() - 1);
        assertEquals(-90f, filled.startAngle, 0.01f);
        assertEquals(90f, filled.sweepAngle, 0.01f);
    }

    /**
     * NATIVE graphics mode gives real text measurement, which the fold needs to decide where the
     * text breaks.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longPostTextFoldsBehindMoreAndOpensWhole() {
        ExpandableTextView content = new ExpandableTextView(context);
        content.setSpan("#topic ");
        StringBuilder body = new StringBuilder();
        // Sixty words, word0 to word59, each followed by a space, make a body long enough to fold.
        for (int i = 0; i < 60; i++) {
            body.append("word").append(i).append(' ');
        }
        // Folded, the text keeps the span prefix at the start and ends with the expand-more
        // string.
        content.updateForRecyclerView(body, 200, TextView.BufferType.SPANNABLE, ExpandableTextView.STATE_FOLDED);
        String folded = content.getText().toString();
        assertTrue(folded.startsWith("#topic word0"));
        assertTrue(folded.endsWith(context.getString(R.string.widgets_expand_more)));

        android.text.Spanned shown = (android.text.Spanned) content.getText();
        // Clicking the first ClickableSpan in the folded text is expected to open the prefix plus
        // the whole body.
        shown.getSpans(0, shown.length(), android.text.style.ClickableSpan.class)[0].onClick(content);
        assertEquals("#topic " + body, content.getText().toString());

        // setSpan() with no arguments is expected to drop the prefix, and text this short stays
        // unfolded.
        content.setSpan();
        content.updateForRecyclerView("short", 200, TextView.BufferType.SPANNABLE, ExpandableTextView.STATE_FOLDED);
        assertEquals("short", content.getText().toString());
    }

    @Test
    public void dialogButtonsReportCancelAndSend() {
        // setInfo fills infoDialogText; the listener then gets which = 0 for cancel and 1 for
        // send, in click order.
        InfoDialog dialog = new InfoDialog(context);
        dialog.setInfo("No diamonds");
        assertEquals("No diamonds", ((TextView) dialog.findViewById(R.id.infoDialogText)).getText().toString());

        List<Integer> clicks = new ArrayList<>();
        dialog.setOnActionClickListener((DialogInterface d, int which) -> clicks.add(which));
        dialog.findViewById(R.id.upDialogCancel).performClick();
        dialog.findViewById(R.id.upDialogSend).performClick();
        assertEquals(List.of(0, 1), clicks);
    }
}
