package steps;

import wizard.WizardModel;

/** A typed name, at most maxLength characters. */
public class NameStep extends WizardStep {
    public NameStep(WizardModel model, String title, String subtitle, String hint, String note) {
        super(model, title, subtitle, hint, note);
    }
}
