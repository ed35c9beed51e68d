package steps;

import wizard.WizardModel;

/** An age typed in digits, at most maxLength of them. */
public class AgeStep extends WizardStep {
    public AgeStep(WizardModel model, String title, String subtitle, String hint, String note) {
        super(model, title, subtitle, hint, note);
    }
}
