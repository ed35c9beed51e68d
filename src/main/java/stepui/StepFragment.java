/*
 * Renders one wizard step and writes its answer back through WizardStep.setValue. The host
 * activity must implement StepHost, so the fragment can find its step by the key in its arguments
 * and register itself on that step. onCreateView hides all three input kinds and then shows the
 * one for the step's type: radio buttons for GenderStep, province and city spinners for CityStep,
 * and a text field for every other step. Asset lists are read line by line, trimmed, with blank
 * lines dropped.
 */
package stepui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.std.ichat.app.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import steps.AgeStep;
import steps.CityStep;
import steps.GenderStep;
import steps.WizardStep;

/**
 * The page of one step: a text field for the name and the age, a choice list for the gender, and
 * province and city lists (assets cities.txt and ostan_city.txt) for the city.
 */
public class StepFragment extends Fragment {
    private static final String ARG_KEY = "key";
    private WizardStep step;

    /**
     * Only the key goes into the arguments, so a fragment recreated by the system can look its
     * step up again.
     */
    public static StepFragment create(String key) {
        StepFragment fragment = new StepFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        step = ((StepHost) context).findStepByKey(requireArguments().getString(ARG_KEY));
        // A null step is left for onCreateView to resolve.
        if (step != null) step.setFragment(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A page restored with a rebuilt screen finds its step once the wizard exists again.
        if (step == null) {
            step = ((StepHost) requireActivity()).findStepByKey(requireArguments().getString(ARG_KEY));
            step.setFragment(this);
        }
        View view = inflater.inflate(R.layout.fragment_wizard_step, container, false);
        ((TextView) view.findViewById(R.id.txtTitle)).setText(step.title);
        ((TextView) view.findViewById(R.id.txtSubtitle)).setText(step.subtitle);
        TextView note = view.findViewById(R.id.txtNote);
        note.setText(step.note);
        note.setVisibility(TextUtils.isEmpty(step.note) ? View.GONE : View.VISIBLE);

        EditText input = view.findViewById(R.id.editTextInput);
        RadioGroup choices = view.findViewById(R.id.radioChoices);
        View cityLayout = view.findViewById(R.id.cityLayout);
        input.setVisibility(View.GONE);
        choices.setVisibility(View.GONE);
        // With all three hidden first, only the branch below decides what shows.
        cityLayout.setVisibility(View.GONE);

        if (step instanceof GenderStep) {
            showChoices(choices, ((GenderStep) step).choices);
        } else if (step instanceof CityStep) {
            showCities(view, cityLayout);
        } else {
            showInput(input);
        }
        return view;
    }

    private void showInput(EditText input) {
        input.setVisibility(View.VISIBLE);
        input.setHint(step.hint);
        if (step instanceof AgeStep) input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A maxLength of 0 or less leaves the field unlimited; with 20, typing and pasting stop at
        // 20 characters.
        if (step.maxLength > 0) input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(step.maxLength)});
        // The saved answer is restored before the watcher is added, so restoring it does not call
        // setValue.
        if (step.getValue() != null) input.setText(step.getValue());
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is saved at once; clearing the field passes an empty string, which
                // WizardStep treats as no answer.
                step.setValue(s.toString());
            }
        });
    }

    private void showChoices(RadioGroup group, List<String> choices) {
        group.setVisibility(View.VISIBLE);
        for (String choice : choices) {
            RadioButton button = new RadioButton(requireContext());
            button.setText(choice);
            button.setId(View.generateViewId());
            group.addView(button);
            // The saved answer is checked before the group listener is set, so restoring it does
            // not save again.
            if (choice.equals(step.getValue())) button.setChecked(true);
        }
        group.setOnCheckedChangeListener((g, checkedId) -> {
            RadioButton checked = g.findViewById(checkedId);
            // The answer stored is the button's text, which is what the loop above matches to
            // restore the check.
            if (checked != null) step.setValue(checked.getText().toString());
        });
    }

    private void showCities(View view, View cityLayout) {
        cityLayout.setVisibility(View.VISIBLE);
        Spinner ostanSpinner = view.findViewById(R.id.spinnerOstan);
        Spinner citySpinner = view.findViewById(R.id.spinnerCity);
        List<String> ostans = readLines("cities.txt");
        // The first line of country.txt becomes the first part of every saved value; the part is
        // left blank when that asset has no lines.
        String country = readLines("country.txt").isEmpty() ? "" : readLines("country.txt").get(0);
        ostanSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, ostans));
        // String.valueOf turns a null answer into the text "null", which splits into one part and
        // selects nothing; a saved "A\tP\tC" selects P if the province list holds it.
        String[] saved = String.valueOf(step.getValue()).split("\t");
        if (saved.length > 2 && ostans.indexOf(saved[1]) >= 0) ostanSpinner.setSelection(ostans.indexOf(saved[1]));
        ostanSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                String ostan = ostans.get(position);
                List<String> cities = new ArrayList<>();
                // Each line of ostan_city.txt is a province, a tab and a city; lines with fewer
                // than two parts are skipped, and the asset is read again for each province
                // chosen.
                for (String line : readLines("ostan_city.txt")) {
                    String[] parts = line.split("\t");
                    if (parts.length > 1 && parts[0].equals(ostan)) cities.add(parts[1]);
                }
                citySpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, cities));
                String[] current = String.valueOf(step.getValue()).split("\t");
                // The saved city is chosen again only under its own province; for example, saved
                // "A\tP\tC" with P chosen and C listed selects C.
                if (current.length > 2 && current[1].equals(ostan) && cities.indexOf(current[2]) >= 0) citySpinner.setSelection(cities.indexOf(current[2]));
                citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> p, View cv, int cityPosition, long cityId) {
                        // All three parts are stored tab-separated, the form
                        // CityStep.getDisplayValue splits to show the province and city.
                        step.setValue(country + "\t" + ostan + "\t" + cities.get(cityPosition));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> p) {
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private List<String> readLines(String asset) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(requireContext().getAssets().open(asset), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) if (!line.trim().isEmpty()) lines.add(line.trim());
        } catch (IOException ignored) {
        }
        // After an IOException, the lines read so far are returned, possibly none, instead of an
        // error.
        return lines;
    }
}
