package steps;

import wizard.WizardModel;

/** Province and city from the lists in the assets, kept as "country\tprovince\tcity". */
public class CityStep extends WizardStep {
    public CityStep(WizardModel model, String title, String subtitle, String hint) {
        super(model, title, subtitle, hint, "");
    }

    @Override
    public String getDisplayValue() {
        String[] parts = super.getDisplayValue().split("\t");
        return parts.length > 2 ? parts[1] + "، " + parts[2] : super.getDisplayValue();
    }
}
