package steps;

import java.util.ArrayList;

import wizard.WizardModel;

/** One of the choices, kept as its text. */
public class GenderStep extends WizardStep {
    public ArrayList<String> choices = new ArrayList<>();

    public GenderStep(WizardModel model, String title, String subtitle, String note) {
        super(model, title, subtitle, "", note);
    }
}
