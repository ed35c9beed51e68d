package stepui;

import steps.WizardStep;

/** The screen holding the wizard: step pages find their step by key through it. */
public interface StepHost {
    WizardStep findStepByKey(String stepKey);
}
