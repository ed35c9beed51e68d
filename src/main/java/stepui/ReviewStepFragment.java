/*
 * Lists every current step of the wizard as a label with its display value, and rebuilds the list
 * whenever a step's answer changes. The host activity must implement Callbacks, which supplies the
 * WizardModel and moves to a step by its key. The fragment adds itself to the model's listeners,
 * so onStepChanged triggers fill; a tapped row calls goToStep with that row's key.
 */
package stepui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.std.ichat.app.R;

import steps.StepNavigator;
import steps.WizardStep;
import wizard.WizardModel;

/** The last page: every answer with its label; a tap on one goes back to its step. */
public class ReviewStepFragment extends Fragment implements StepNavigator {

    public interface Callbacks {
        WizardModel getWizardModel();

        void goToStep(String stepKey);
    }

    private Callbacks callbacks;
    private LinearLayout list;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        callbacks = (Callbacks) context;
        // null while a rebuilt screen restores its pages; onCreateView listens then
        if (callbacks.getWizardModel() != null) callbacks.getWizardModel().listeners.add(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks.getWizardModel().listeners.remove(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wizard_review, container, false);
        list = view.findViewById(R.id.reviewList);
        // This covers a model that was null at attach time; the contains check keeps the fragment
        // from being registered twice.
        if (!callbacks.getWizardModel().listeners.contains(this)) callbacks.getWizardModel().listeners.add(this);
        fill();
        return view;
    }

    @Override
    public void onStepChanged(WizardStep step) {
        // A change can arrive before the view exists; list is then null, and fill waits for
        // onCreateView.
        if (list != null) fill();
    }

    private void fill() {
        // Old rows are discarded on each fill, so the rows follow getCurrentSteps in order.
        list.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (WizardStep step : callbacks.getWizardModel().getCurrentSteps()) {
            View row = inflater.inflate(R.layout.view_wizard_review_row, list, false);
            ((TextView) row.findViewById(R.id.txtTitle)).setText(step.label);
            ((TextView) row.findViewById(R.id.txtValue)).setText(step.getDisplayValue());
            row.setOnClickListener(v -> callbacks.goToStep(step.getKey()));
            list.addView(row);
        }
    }
}
