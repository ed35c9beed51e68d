package steps;

/** Told when the answer of a step changes. */
public interface StepNavigator {
    void onStepChanged(WizardStep step);
}
