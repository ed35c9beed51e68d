package steps;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import stepui.StepFragment;
import wizard.WizardModel;

/**
 * One page of the wizard: its texts, its key, whether it must be answered, and its answer (kept
 * in a Bundle under "_").
 */
public abstract class WizardStep {
    public String label;
    public String key;
    public int maxLength;
    public boolean required;

    public final WizardModel model;
    public final String title;
    public final String subtitle;
    public final String hint;
    public final String note;

    private final Bundle data = new Bundle();
    private Fragment fragment;

    protected WizardStep(WizardModel model, String title, String subtitle, String hint, String note) {
        this.model = model;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.note = note;
    }

    public String getKey() {
        return key;
    }

    public Bundle getData() {
        return data;
    }

    public String getValue() {
        return data.getString("_");
    }

    /** An empty answer is removed, so the step counts as not answered. */
    public void setValue(String value) {
        if (TextUtils.isEmpty(value)) data.remove("_");
        else data.putString("_", value);
        model.onStepDataChanged(this);
    }

    /** The answer as the review page shows it. */
    public String getDisplayValue() {
        String value = getValue();
        return value == null ? "" : value;
    }

    public boolean isCompleted() {
        return !TextUtils.isEmpty(getValue());
    }

    public Fragment createFragment() {
        fragment = StepFragment.create(key);
        return fragment;
    }

    /** The fragment showing this step now. */
    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
