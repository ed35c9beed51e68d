/*
 * Runs a step-by-step profile wizard in a ViewPager. onCreate builds a name step and, when the
 * model has no user, gender, age and city steps; the pager shows one fragment per step plus a
 * final review page. The pager only exposes pages up to the first required step that is not
 * complete. That limit is held in the adapter's firstIncompleteIndex and recomputed by
 * updateFirstIncompleteStep whenever a required step changes. The next button validates the
 * current page before moving on and, on the review page, asks for confirmation and sends all
 * answers as a signup request. An SMS event can fill the second step's input and press next.
 */
package com.bs.doostino.app.activity.profile;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.BadWordFilter;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.activity.BaseActivity;
import com.bs.doostino.app.event.SMSEvent;
import com.bs.doostino.app.model.SocialSignupResponse;
import com.bs.doostino.app.model.Users;
import com.microsoft.appcenter.analytics.Analytics;
import com.std.ichat.app.R;
import com.tech.freak.wizardpager.ui.StepPagerStrip;

import app.api.ApiClient;
import device.DeviceIds;
import app.bottomsheet.DeviceInfo;
import app.imageload.PlayServicesRunner;

import wizard.WizardModel;
import dialog.LoadingDialog;
import dialogaction.DialogAction;
import steps.AgeStep;
import steps.CityStep;
import steps.GenderStep;
import steps.NameStep;
import steps.StepList;
import steps.StepNavigator;
import steps.WizardStep;
import stepui.ReviewStepFragment;
import stepui.StepHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ProfileStepActivity extends BaseActivity implements StepNavigator, StepHost, ReviewStepFragment.Callbacks {

    /**
     * Profile passed in the launch intent under "Profile"; when set, the name page saves straight
     * to the server instead of advancing.
     */
    public Users.User user;
    /**
     * Filled later by PlayServicesRunner on success; stays empty if that fails or has not finished
     * before signup is sent.
     */
    public String referrer = "";

    /**
     * Flattens every entry of the saved wizard bundle into one JSON object and sends it as the
     * "bundle" property of an analytics event named "wizard" plus postfix, for example
     * "wizard-under13".
     */
    public static void trackWizardEvent(String postfix, Bundle wizardModel) {
        JSONObject jObject = new JSONObject();
        for (String key : wizardModel.keySet()) {
            try {
                jObject.put(key, wizardModel.get(key));
            } catch (JSONException e) {
                // values that cannot be stored as JSON are skipped
            }
        }

        Map<String, String> properties = new HashMap<>();
        properties.put("bundle", jObject.toString());

        Analytics.trackEvent("wizard" + postfix, properties);
    }
    /**
     * Each step saves its answer in a nested bundle keyed by the step key, under the entry "_"; an
     * empty nested bundle yields "" rather than null.
     */
    public static String getBundleString(String fragment, Bundle bundle) {

        Bundle _bundle = bundle.getBundle(fragment);

        return _bundle.size() != 0 ? _bundle.getString("_"):"";
    }

    /**
     * EventBus subscribers run on the posting thread by default, so the view update is moved to
     * the UI thread.
     */
    @org.greenrobot.eventbus.Subscribe
    public void SMSEvent(final SMSEvent event) {

        ProfileStepActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Index 1 of the current steps is the step whose input receives the SMS text; if
                // its fragment, view or input field does not exist yet, the event is dropped.
                WizardStep codeStep = wizardModel.getCurrentSteps().get(1);
                View stepView = codeStep.getFragment() == null ? null : codeStep.getFragment().getView();
                if (stepView == null) return;
                EditText editTxtCellNumber = stepView.findViewById(R.id.editTextInput);
                if (editTxtCellNumber == null) return;
                // A fixed message prefix is removed and the first six characters kept, so the
                // message must leave at least six characters after the prefix; the page is then
                // submitted as if next were pressed.
                editTxtCellNumber.setText(event.getMessage().replace("کد تایید شما در برنامه دوستانه: ", "").substring(0, 6));
                next_button();
            }
        });
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.strip)
    StepPagerStrip mStepPagerStrip;
    /**
     * Holds the step tree; its listeners receive onStepChanged when an answer changes.
     */
    public WizardModel wizardModel;
    public ActionBar actionBar;
    public StepPagerAdapter pagerAdapter;
    /**
     * Flattened current steps, read once in onCreate; pager position i shows steps[i] and position
     * steps.size() is the review page.
     */
    public ArrayList<WizardStep> steps;
    /**
     * Set just before a programmatic page jump and cleared by the next onPageSelected.
     */
    public boolean pendingStepJump;
    public LoadingDialog progressDialog;

    @Override
    public WizardModel getWizardModel() {
        return wizardModel;
    }

    @Override
    public void goToStep(String stepKey) {

        // Searches from the last step backwards, so the highest index with a matching key wins; an
        // unknown key leaves the page unchanged.
        for (int i = steps.size() - 1; i >= 0; i--) {
            WizardStep step = steps.get(i);

            if (step.getKey().equals(stepKey)) {
                pendingStepJump = true;
                mPager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * Stores the index of the first required, incomplete step as the adapter's page limit and
     * returns true only if the limit changed. With four steps where step 2 is the first such step,
     * the limit becomes 2 and getCount gives 3 pages. If all steps are complete, the limit is
     * steps.size()+1 = 5 and getCount caps it at 5, exposing the review page at index 4. Callers
     * must call notifyDataSetChanged before the new count shows.
     */
    public final boolean updateFirstIncompleteStep() {
        // Update steps pager states

        int size = steps.size() + 1, i;
        int newStep = size;
        for (i = 0; i < size - 1; i++) {
            WizardStep step = steps.get(i);
            if (step.required && !step.isCompleted()) {
                newStep = i;
                break;
            }
        }


        if (pagerAdapter.firstIncompleteIndex != newStep) {
            pagerAdapter.firstIncompleteIndex = newStep < 0 ? Integer.MAX_VALUE : newStep;
            return true;
        }

        return false;
    }

    @OnClick(R.id.next_button)
    public void next_button() {
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The review page sits one past the last step, so this branch is the final confirmation.
        if(mPager.getCurrentItem() == steps.size()) {
            AppHelper.showSimpleDialog(ProfileStepActivity.this,

                    getString(R.string.accept), getString(R.string.cancel), getString(R.string.profile), getString(R.string.accept_profile_info),
                    new DialogAction() {
                        @Override
                        public void onClick(LoadingDialog progressDialog) {

                            // Saved only when the user confirms, so the request carries the
                            // answers as they stand at that moment.
                            Bundle bundle = wizardModel.save();
                            trackWizardEvent("", bundle);
                            final LoadingDialog loadingDialog = AppHelper.showChatToast(ProfileStepActivity.this, getString(R.string.saving_register), getString(R.string.sending), null, null, 0);
                            // The city answer is tab-separated: the first field is sent on its own
                            // and, when more fields exist, the next two are joined by a tab;
                            // otherwise "-" is sent.
                            String[] cityIds = getBundleString("city", bundle).split("\t");
                            String tokenFirebase = SessionStore.getString("firebasetoken");
                            String id = Settings.Secure.getString(ProfileStepActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
                            // Gender is sent as "female" only when the answer equals the fixed
                            // label, otherwise as "male". An empty push token is sent as "-",
                            // device info is joined to the first device id with ";", and the
                            // default time zone ID is lower-cased, e.g. "europe/london".
                            Call<SocialSignupResponse> call = ApiClient.getService(ProfileStepActivity.this).SocialSignUp(
                                    id,
                                    getBundleString("gender", bundle).equals("خانم") ? "female" :"male",
                                    getBundleString("age", bundle),
                                    getBundleString("name", bundle),
                                    cityIds.length >1 ? (cityIds[1] + "\t" + cityIds[2]) : "-",
                                    cityIds[0],
                                    getString(R.string.api_key),
                                    tokenFirebase.isEmpty() ? "-" : tokenFirebase,
                                    DeviceInfo.get(ProfileStepActivity.this) + ";" + new DeviceIds(ProfileStepActivity.this).getAll().get(0),
                                    "",
                                    referrer,
                                    TimeZone.getDefault().getID().toLowerCase(Locale.getDefault()));
                            // The callback dismisses loadingDialog and, on success, opens the main
                            // screen and finishes this activity.
                            call.enqueue(new SocialSignupCallback(ProfileStepActivity.this, loadingDialog));
                        }
                    }, R.drawable.dialog_info);


        } else if (mPager.getCurrentItem() == 0) {

            // Page 0 is the name page, so the name is checked before anything moves forward.
            Bundle wizardModel = this.wizardModel.save();

            String name = getBundleString("name", wizardModel);

            // The bad-word check runs only when AppHelper.isIranTimeZone() is true; either
            // rejection returns without moving the pager.
            if(AppHelper.isIranTimeZone() && BadWordFilter.check(name)) {

                try {
                    SessionStore.getCurrentUser(ProfileStepActivity.this).getId();
                } catch (Exception ignored) {}

                AppHelper.showDialogWithIcon(ProfileStepActivity.this, getString(R.string.ok), getString(R.string.not_allow_bad_words), "", null, R.drawable.dialog_warning);
                return;
            }


            // Length is measured after trimming, so " ab " counts as 2 and is rejected while "abc"
            // passes.
            if(name.trim().length() < 3) {
                AppHelper.showDialogWithIcon(ProfileStepActivity.this, getString(R.string.ok), getString(R.string.name_is_too_short), "", null, R.drawable.dialog_info);
                return ;
            }

            // Without a passed-in profile this is a new signup and the pager just advances; with
            // one, only the name page's answers are saved through profileSet.
            if(user == null) {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
            } else {

                progressDialog = AppHelper.showChatToast(this, getString(R.string.register), getString(R.string.saving_register), null, null, R.drawable.dialog_info);
                // Uses the same tab-separated city layout as the signup request;
                // ProfileStepCallback handles the reply.
                String[] cityIds = getBundleString("city", wizardModel).split("\t");
                ApiClient.getService(this).profileSet(
                        getBundleString("name", wizardModel),
                        getBundleString("gender", wizardModel).equals("خانم") ? "female" :"male",
                        getBundleString("age", wizardModel),
                        cityIds[1] + "\t" + cityIds[2],
                        cityIds[0],
                        null, null, null, false, false, false
                ).enqueue(new ProfileStepCallback(ProfileStepActivity.this));
            }
        } else if (mPager.getCurrentItem() == 2) {
            // Page 2 is the age page in the signup order name, gender, age, city.
            Bundle wizardModel = this.wizardModel.save();
            String age = getBundleString("age", wizardModel);

            if (age != null && !age.isEmpty()) {
                // Ages below 13 are refused and logged as "wizard-under13": "12" stops here while
                // "13" advances. A missing age is logged as "wizard-age".
                if (Integer.parseInt(age) < 13) {
                    trackWizardEvent("-under13", wizardModel);
                    AppHelper.showDialogWithIcon(ProfileStepActivity.this, getString(R.string.ok), getString(R.string.age_is_under_13), "", null, R.drawable.dialog_info);
                } else
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
            } else {
                trackWizardEvent("-age", wizardModel);
                AppHelper.showDialogWithIcon(ProfileStepActivity.this, getString(R.string.ok), getString(R.string.age_not_inputed), "", null, R.drawable.dialog_info);
            }

        } else if (!updateFirstIncompleteStep())
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
    }

    @Override
    public void onBackPressed() {
        // From page 0 the screen closes normally; elsewhere it steps back one page and shows the
        // up arrow only while not on the first page.
        if (mPager.getCurrentItem() == 0)
            super.onBackPressed();
        else {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
            actionBar.setDisplayHomeAsUpEnabled(mPager.getCurrentItem() > 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_step);

        ButterKnife.bind(this);

        // Profile stays null when the intent has no extras, which selects the new-signup path.
        if (getIntent().getExtras() != null)
            user = (Users.User) getIntent().getExtras().getSerializable("Profile");

        WizardModel model = new WizardModel();
        model.listeners = new ArrayList<>();
        StepList stepList = new StepList();

        WizardStep nameStep = new NameStep(model, getString(R.string.say_your_name), getString(R.string.complete_your_profile), getString(R.string.unusual_names), null);
        nameStep.label = getString(R.string.alias_name);
        nameStep.key = "name";
        // Answers are capped at 10 characters for the name and 2 for the age.
        nameStep.maxLength = 10;
        nameStep.required = true;
        stepList.add(nameStep);

        // This test runs before model.user is assigned below, so it reads the model's initial user
        // value.
        if (model.user == null) {
            GenderStep genderStep = new GenderStep(model, getString(R.string.your_gender), getString(R.string.male_or_female), getString(R.string.not_editable_gender));
            genderStep.choices = new ArrayList<>();
            genderStep.choices.addAll(Arrays.asList(getString(R.string.female), getString(R.string.male)));
            genderStep.label = getString(R.string.gender);
            genderStep.key = "gender";
            genderStep.required = true;
            stepList.add(genderStep);

            WizardStep ageStep = new AgeStep(model, getString(R.string.your_age), getString(R.string.with_age_you_can_find_better_friends), "", "توجه: اگر سن درج نشد از کیبورد زیر استفاده کنید");
            ageStep.label = getString(R.string.age);
            ageStep.key = "age";
            ageStep.maxLength = 2;
            ageStep.required = true;
            stepList.add(ageStep);

            WizardStep cityStep = new CityStep(model, "ساکن کجایی؟", "با مشخص کردن محل سکونت میتونی با همشهری خودت صحبت کنی", "");
            cityStep.label = "محل سکونت";
            cityStep.key = "city";
            cityStep.required = true;
            stepList.add(cityStep);
        }
        model.rootSteps = stepList;
        model.user = user;
        wizardModel = model;


        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        // The up arrow starts hidden on the first page; next_button and back navigation toggle it
        // later.
        actionBar.setDisplayHomeAsUpEnabled(false);

        actionBar.setDisplayShowTitleEnabled(false);

        // Registering the activity as a listener makes onStepChanged run when a step's answer
        // changes.
        wizardModel.listeners.add(this);
        // The adapter is attached before steps is read; getCount treats a null steps list as one
        // page.
        pagerAdapter = new StepPagerAdapter(getSupportFragmentManager());
        this.mPager.setAdapter(this.pagerAdapter);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like a back press but never closes the screen; on page 0 the request for
                // page -1 is clamped by ViewPager to 0.
                mPager.setCurrentItem(mPager.getCurrentItem() - 1);
                actionBar.setDisplayHomeAsUpEnabled(mPager.getCurrentItem() > 0);
            }
        });


        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                mStepPagerStrip.setCurrentPage(position);

                // Clears the flag set by goToStep once the jump lands.
                if (pendingStepJump)
                    pendingStepJump = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // Steps must be read before updateFirstIncompleteStep, which indexes into them; the strip
        // counts one extra page for the review.
        steps = wizardModel.getCurrentSteps();
        updateFirstIncompleteStep();
        mStepPagerStrip.setPageCount(steps.size() + 1);

        // notify the pager that its pages changed
        this.pagerAdapter.notifyDataSetChanged();

        // Paired with unregister in onDestroy so SMS events stop once the screen is gone.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // The referrer arrives later; an error leaves referrer empty.
        PlayServicesRunner.runWithPlayServices(this, new PlayServicesRunner.ResultCallback() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(String result) {
                referrer = result;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public WizardStep findStepByKey(String stepKey) {
        WizardStep findStep = null;
        // Pages restored while the screen is rebuilt ask before onCreate made the model.
        if (wizardModel == null) return null;
        // Looks only at root steps and returns the first with a matching key, or null.
        for (WizardStep step : wizardModel.rootSteps) {
            if (step.getKey().equals(stepKey)) {
                findStep = step;
                break;
            }
        }

        return findStep;
    }



    @Override
    public void onStepChanged(WizardStep step) {

        // Non-required steps never change the page limit, so the pager is refreshed only when a
        // required step moved the first incomplete index.
        if ((!step.required )|| !updateFirstIncompleteStep())
            return;

        // notify the pager that its pages changed
        this.pagerAdapter.notifyDataSetChanged();

    }

    /**
     * Pager over the current steps plus a trailing review page, limited to pages up to the first
     * incomplete required step.
     */
    public final class StepPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Starts at 0, limiting the pager to one page until updateFirstIncompleteStep runs.
         */
        public int firstIncompleteIndex = 0;
        /**
         * Fragment last shown as the primary page, used to keep it across data set changes.
         */
        public Fragment currentFragment;

        public StepPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Any position at or beyond the step count is the review page.
            if (position >= steps.size())
                return new ReviewStepFragment();

            // A new fragment is made per call; FragmentStatePagerAdapter saves and restores its
            // state by position.
            return steps.get(position).createFragment();
        }

        @Override
        public int getCount() {
            // The count is one past the page limit, capped at the steps plus the review page; a
            // limit of 1 with 4 steps gives 2 pages.
            return Math.min(firstIncompleteIndex + 1, steps == null ? 1 : steps.size() + 1);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returns -1 only for the fragment last passed to setPrimaryItem(), and -2 for all others.
            return object == currentFragment ? -1 : -2;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Recorded after the superclass call so getItemPosition can recognise the visible
            // page.
            currentFragment = (Fragment) object;
        }
    }
}
