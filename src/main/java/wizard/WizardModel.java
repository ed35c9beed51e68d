package wizard;

import android.os.Bundle;

import com.bs.doostino.app.model.Users;

import java.util.ArrayList;
import java.util.List;

import steps.StepList;
import steps.StepNavigator;
import steps.WizardStep;

/**
 * The sign-up wizard: its steps in order, the screens told when an answer changes, and the user
 * being completed (null for a new one).
 */
public class WizardModel {
    public List<StepNavigator> listeners = new ArrayList<>();
    public StepList rootSteps = new StepList();
    public Users.User user;

    /** The steps shown, in order. */
    public ArrayList<WizardStep> getCurrentSteps() {
        return new ArrayList<>(rootSteps);
    }

    /** Every step's answers, each under its key (the value itself under "_"). */
    public Bundle save() {
        Bundle bundle = new Bundle();
        for (WizardStep step : getCurrentSteps()) bundle.putBundle(step.getKey(), new Bundle(step.getData()));
        return bundle;
    }

    public void onStepDataChanged(WizardStep step) {
        for (StepNavigator listener : new ArrayList<>(listeners)) listener.onStepChanged(step);
    }
}
