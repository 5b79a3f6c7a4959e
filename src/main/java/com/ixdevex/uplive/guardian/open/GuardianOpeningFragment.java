/*
 * Renders the guard offer held in openInfo as one text row per grade inside the layout's grade
 * list. bindOpenInfo may arrive before or after the view exists. Without a view it only stores the
 * response, and onCreateView shows it later; once the view exists it redraws at once. show clears
 * the list before adding rows, so repeated binds replace rows instead of piling them up.
 */
package com.ixdevex.uplive.guardian.open;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cia.lv.R;
import com.ixdevex.uplive.proto.MallGuardConfig;

import unnamed.GuardInfoResponse;

/**
 * The guardian page of the fans group dialog: the host's guardian offer, each grade with its
 * price, as the live room loaded it (bindOpenInfo, before or after the page shows).
 */
public class GuardianOpeningFragment extends Fragment {

    private GuardInfoResponse openInfo;

    public void bindOpenInfo(GuardInfoResponse info) {
        openInfo = info;
        // getView is null before onCreateView has returned, so an early bind is drawn later by
        // onCreateView.
        if (getView() != null) {
            show(getView());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guardian_opening, container, false);
        show(view);
        return view;
    }

    private void show(View view) {
        LinearLayout grades = view.findViewById(R.id.layoutGuardianGrades);
        grades.removeAllViews();
        MallGuardConfig.Response offer = openInfo == null ? null : openInfo.getData();
        // The empty label shows when there is no response, no data or zero grades; with zero
        // grades the loop below adds no rows.
        view.findViewById(R.id.tvGuardianEmpty).setVisibility(offer == null || offer.getGradeInfoCount() == 0 ? View.VISIBLE : View.GONE);
        if (offer == null) {
            return;
        }
        for (MallGuardConfig.GradeInfo grade : offer.getGradeInfoList()) {
            TextView row = new TextView(view.getContext());
            // Only the first price config of a grade is shown, and a grade with no price config
            // shows 0.
            long price = grade.getGuardPriceConfigCount() > 0 ? grade.getGuardPriceConfig(0).getPrice() : 0L;
            row.setText(getString(R.string.guardian_grade_price, grade.getGrade(), price));
            grades.addView(row);
        }
    }
}
