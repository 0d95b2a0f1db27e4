/*
 * Shows the user's profile form and the list of organizations linked to it by a proprietary code.
 * Fields are filled from PreferenceManager, and the save button passes the click to a registered
 * IProfileFragmentCallback. Loading, adding and deleting organizations each show the shared
 * progress dialog and schedule a job tagged with one of three job ids. Results arrive as
 * ResponseEvents on EventBus, and onEventReceived routes them by that id; a successful add or
 * delete shows the server message and reloads the list. If the stored profile is not editable, the
 * inputs are turned off after setup.
 */
package ir.cylabex.app.view.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.SingletonHolder;
import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.event.user.DeleteProprietaryCodeSuccessEvent;
import ir.cylabex.app.logic.event.user.GetOrganizationListSuccessEvent;
import ir.cylabex.app.logic.event.user.SendProprietaryCodeSuccessEvent;
import ir.cylabex.app.logic.account.DeleteProprietaryCodeJob;
import ir.cylabex.app.logic.account.Gender;
import ir.cylabex.app.logic.account.GetOrganizationListJob;
import ir.cylabex.app.logic.account.SendProprietaryCodeJob;
import ir.cylabex.app.logic.webservice.response.user.GetOrganizationListResponseModel;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.tools.KeyboardUtils;
import ir.cylabex.app.tools.util.JobIdFactory;
import ir.cylabex.app.view.base.BaseFragment;
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager;
import ir.cylabex.app.view.profile.adapter.OrganizationListAdapter;
import ir.cylabex.app.view.profile.dataholder.OrganizationDataHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Applies to the whole class, so every setText here is exempt from the hard-coded-text lint check.
 */
@SuppressLint("SetTextI18n")
public final class ProfileFragment extends BaseFragment implements OrganizationCallback {

    /**
     * Holds the job ids and the newInstance factory; it is built with a null marker argument
     * through its public constructor.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Each id is produced once, when the class loads, and is given to every job of its kind.
     * onEventReceived compares incoming events against these values, testing the list id first.
     */
    private static final String JOB_ID_REQUEST_organization_LIST = JobIdFactory.create(Companion);
    private static final String JOB_ID_REQUEST_ORGANIZATION_ADD = JobIdFactory.create(Companion);
    private static final String JOB_ID_REQUEST_ORGANIZATION_DELETE = JobIdFactory.create(Companion);

    /**
     * Stays null until registerCallback is called; the save button checks for null before using
     * it.
     */
    private IProfileFragmentCallback callback;

    /**
     * The layout id goes to BaseFragment, which is expected to inflate it before onInitViews runs.
     */
    public ProfileFragment() {
        super(R.layout.fragment_profile);
    }

    /**
     * A blank code, such as "   ", fails the check and puts an error on the code field instead of
     * sending anything. The send button trims the text before calling here, so in practice an
     * empty string takes the same path.
     */
    private void checkProprietaryCode(String code) {
        if (!StringsKt.isBlank(code) && !code.isEmpty()) {
            sendProprietaryCode(code);
        } else {
            ((AppCompatEditText) this.getView().findViewById(AppViewIds.proprietaryCodeEditText)).setError(getString(R.string.please_insert_code));
        }
    }

    /**
     * Called only after the user confirms in onDeleteOrganization. The result comes back later as
     * an event tagged with the delete id.
     */
    private void deleteProprietaryCode(long organizationId) {
        SingletonHolder companion = ProgressDialogManager.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ((ProgressDialogManager) companion.getInstance(requireActivity)).show();
        DeleteProprietaryCodeJob job = new DeleteProprietaryCodeJob(JOB_ID_REQUEST_ORGANIZATION_DELETE, organizationId);
        job.schedule(getActivityContext());
    }

    /**
     * Runs only when the stored editable flag is false. Each input and the send-code button is
     * passed to JobIdFactory.setEnabled with false, one at a time. The email field is not in this
     * group.
     */
    private void disableObjects() {
        if (!PreferenceManager.companion.getInstance(this.getActivityContext()).getEditable()) {
            TextView femaleRadioButton = (TextView) getView().findViewById(AppViewIds.femaleRadioButton);
            Intrinsics.checkNotNullExpressionValue(femaleRadioButton, "femaleRadioButton");
            JobIdFactory.setEnabled(femaleRadioButton, false);

            TextView maleRadioButton = (TextView) getView().findViewById(AppViewIds.maleRadioButton);
            Intrinsics.checkNotNullExpressionValue(maleRadioButton, "maleRadioButton");
            JobIdFactory.setEnabled(maleRadioButton, false);

            TextView sendCodeButton = (TextView) getView().findViewById(AppViewIds.sendCodeButton);
            Intrinsics.checkNotNullExpressionValue(sendCodeButton, "sendCodeButton");
            JobIdFactory.setEnabled(sendCodeButton, false);

            TextView firstNameEditText = (TextView) getView().findViewById(AppViewIds.firstNameEditText);
            Intrinsics.checkNotNullExpressionValue(firstNameEditText, "firstNameEditText");
            JobIdFactory.setEnabled(firstNameEditText, false);

            TextView lastNameEditText = (TextView) getView().findViewById(AppViewIds.lastNameEditText);
            Intrinsics.checkNotNullExpressionValue(lastNameEditText, "lastNameEditText");
            JobIdFactory.setEnabled(lastNameEditText, false);

            TextView fatherNameEditText = (TextView) getView().findViewById(AppViewIds.fatherNameEditText);
            Intrinsics.checkNotNullExpressionValue(fatherNameEditText, "fatherNameEditText");
            JobIdFactory.setEnabled(fatherNameEditText, false);

            TextView nationalCodeEditText = (TextView) getView().findViewById(AppViewIds.nationalCodeEditText);
            Intrinsics.checkNotNullExpressionValue(nationalCodeEditText, "nationalCodeEditText");
            JobIdFactory.setEnabled(nationalCodeEditText, false);

            TextView phoneEditText = (TextView) getView().findViewById(AppViewIds.phoneEditText);
            Intrinsics.checkNotNullExpressionValue(phoneEditText, "phoneEditText");
            JobIdFactory.setEnabled(phoneEditText, false);

            TextView proprietaryCodeEditText = (TextView) getView().findViewById(AppViewIds.proprietaryCodeEditText);
            Intrinsics.checkNotNullExpressionValue(proprietaryCodeEditText, "proprietaryCodeEditText");
            JobIdFactory.setEnabled(proprietaryCodeEditText, false);
        }
    }

    /**
     * Called once from onInitViews and again after each successful add or delete. Its result is
     * handled in the list branch of onEventReceived.
     */
    private void getOrganizationList() {
        SingletonHolder companion = ProgressDialogManager.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ((ProgressDialogManager) companion.getInstance(requireActivity)).show();
        GetOrganizationListJob job = new GetOrganizationListJob(JOB_ID_REQUEST_organization_LIST);
        job.schedule(getActivityContext());
    }

    /**
     * Reached only through checkProprietaryCode, so the code is already trimmed and not blank. The
     * server reply returns under the add id.
     */
    private void sendProprietaryCode(String code) {
        SingletonHolder companion = ProgressDialogManager.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ((ProgressDialogManager) companion.getInstance(requireActivity)).show();
        SendProprietaryCodeJob job = new SendProprietaryCodeJob(JOB_ID_REQUEST_ORGANIZATION_ADD, code);
        job.schedule(getActivityContext());
    }

    /**
     * Builds a fresh adapter each time it is called, rather than reusing one. An empty list, for
     * example when the server result was null, hides the whole organization card instead of
     * showing an empty list.
     */
    private void setRecycler(List<OrganizationDataHolder> data) {
        if (!data.isEmpty()) {
            ((CardView) this.getView().findViewById(AppViewIds.organizationCardView)).setVisibility(View.VISIBLE);
            OrganizationListAdapter adapter = com.aminography.primeadapter.PrimeAdapter.Companion.with((RecyclerView) this.getView().findViewById(AppViewIds.recyclerView))
                    .setLayoutManager(new LinearLayoutManager(getActivity()))
                    .setHasFixedSize(true)
                    .setDraggable(false)
                    .setExpandable(false)
                    .set()
                    .build(OrganizationListAdapter.class);
            // Each row's delete action is routed back to onDeleteOrganization on this fragment.
            adapter.setOrganizationCallback(this);
            adapter.replaceDataList(data);
        } else {
            ((CardView) this.getView().findViewById(AppViewIds.organizationCardView)).setVisibility(View.GONE);
        }
    }

    /**
     * Copies the saved profile into the form, including email, which the read-back email() method
     * does not return from the field.
     */
    private void setUserInfo() {
        PreferenceManager preferenceManager = PreferenceManager.companion.getInstance(getActivityContext());
        ((AppCompatEditText) getView().findViewById(AppViewIds.firstNameEditText)).setText(preferenceManager.getFirstName());
        ((AppCompatEditText) getView().findViewById(AppViewIds.lastNameEditText)).setText(preferenceManager.getLastName());
        ((AppCompatEditText) getView().findViewById(AppViewIds.fatherNameEditText)).setText(preferenceManager.getFatherName());
        ((AppCompatEditText) getView().findViewById(AppViewIds.emailEditText)).setText(preferenceManager.getEmail());
        ((AppCompatEditText) getView().findViewById(AppViewIds.nationalCodeEditText)).setText(preferenceManager.getNationalCode());
        ((AppCompatEditText) getView().findViewById(AppViewIds.phoneEditText)).setText(preferenceManager.getMobile());

        Gender gender = preferenceManager.getGender();
        // With no stored gender, neither radio button is checked, and gender() will return null
        // until the user picks one.
        if (gender == null) return;
        // Any Gender constant other than MALE or FEMALE matches no case and leaves both buttons
        // unchecked.
        switch (gender) {
            case MALE:
                ((AppCompatRadioButton) getView().findViewById(AppViewIds.maleRadioButton)).setChecked(true);
                break;
            case FEMALE:
                ((AppCompatRadioButton) getView().findViewById(AppViewIds.femaleRadioButton)).setChecked(true);
                break;
        }
    }

    /**
     * Has no body, so calling it does nothing.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
    }

    public final String email() {
        return "";
    }

    /**
     * String.valueOf turns a null Editable into the text "null", not an empty string; the other
     * name and code getters behave the same way.
     */
    public final String fatherName() {
        return String.valueOf(((AppCompatEditText) this.getView().findViewById(AppViewIds.fatherNameEditText)).getText());
    }

    public final String firstName() {
        return String.valueOf(((AppCompatEditText) this.getView().findViewById(AppViewIds.firstNameEditText)).getText());
    }

    /**
     * Male is tested first, so male wins if both buttons were somehow checked; if neither is
     * checked the result is null.
     */
    public final Gender gender() {
        Gender gender = null;
        if (((AppCompatRadioButton) this.getView().findViewById(AppViewIds.maleRadioButton)).isChecked()) {
            gender = Gender.MALE;
        } else if (((AppCompatRadioButton) this.getView().findViewById(AppViewIds.femaleRadioButton)).isChecked()) {
            gender = Gender.FEMALE;
        }
        return gender;
    }

    public final String lastName() {
        return String.valueOf(((AppCompatEditText) this.getView().findViewById(AppViewIds.lastNameEditText)).getText());
    }

    public final String nationalCode() {
        return String.valueOf(((AppCompatEditText) this.getView().findViewById(AppViewIds.nationalCodeEditText)).getText());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events keep arriving while the
        // fragment exists, not only while its view does.
        EventBus.getDefault().register(this);
    }

    /**
     * Opens a confirmation dialog. Cancel only closes it, and confirm starts the delete for this
     * organization id.
     */
    @Override
    public void onDeleteOrganization(long organizationId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AppCompatAlertDialogStyle);
        Activity activity = getActivity();
        // If the fragment is no longer attached, getActivity returns null and the dialog is built
        // with no message.
        builder.setMessage(activity == null ? null : activity.getString(R.string.sure_delete));
        builder.setNegativeButton(R.string.action_cancel, (dialog, which) -> {
        });
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            deleteProprietaryCode(organizationId);
        });
        Dialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        // Must come before show(), because a window feature can only be requested before the
        // dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate and is done before the parent teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so the view and toast calls below are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventReceived(ResponseEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        String jobId = event.getJobId();
        // Events from other screens that share the bus carry different job ids and fall through
        // both branches untouched. A failure event for the list id is ignored, so the card keeps
        // its previous state.
        if (Intrinsics.areEqual(jobId, JOB_ID_REQUEST_organization_LIST)) {
            if (event instanceof GetOrganizationListSuccessEvent) {
                List<OrganizationDataHolder> organizationDataHolders = new ArrayList();
                List<GetOrganizationListResponseModel.Result> result = ((GetOrganizationListSuccessEvent) event).getResponseModel().getResult();
                // A null result list is treated like an empty one, which hides the organization
                // card.
                if (result != null) {
                    for (GetOrganizationListResponseModel.Result item : result) {
                        organizationDataHolders.add(new OrganizationDataHolder(item));
                    }
                }
                setRecycler(organizationDataHolders);
            }
        } else if (Intrinsics.areEqual(jobId, JOB_ID_REQUEST_ORGANIZATION_ADD) || Intrinsics.areEqual(jobId, JOB_ID_REQUEST_ORGANIZATION_DELETE)) {
            String message;
            if (event instanceof SendProprietaryCodeSuccessEvent) {
                View view = getView();
                // The view may already be gone when the reply arrives, so the clear is skipped in
                // that case.
                Editable text = view == null ? null : ((AppCompatEditText) view.findViewById(AppViewIds.proprietaryCodeEditText)).getText();
                if (text != null) {
                    text.clear();
                }
                KeyboardUtils.instance.hide(getActivityContext());
                message = ((SendProprietaryCodeSuccessEvent) event).getResponseModel().getResult();
            } else if (event instanceof DeleteProprietaryCodeSuccessEvent) {
                message = ((DeleteProprietaryCodeSuccessEvent) event).getResponseModel().getResult();
            } else {
                return;
            }
            // Throws if the server sent no message, so the toast and the reload below do not run.
            Intrinsics.checkNotNull(message);
            FragmentActivity requireActivity = requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
            Toast.makeText(requireActivity, message, Toast.LENGTH_SHORT)
                    .show();
            // Reloads from the server after any successful change instead of editing the list in
            // place.
            getOrganizationList();
        }
    }

    @Override
    public void onInitViews(View rootView, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        // Fields are filled before the listeners below are attached.
        setUserInfo();
        ((AppCompatButton) getView().findViewById(AppViewIds.saveButton)).setOnClickListener(v -> {
            // The editable flag is read again on every click, not cached from setup.
            if (PreferenceManager.companion.getInstance(getActivityContext()).getEditable()) {
                if (callback != null) {
                    callback.onSaveClicked();
                }
            } else {
                String message = getString(R.string.account_is_editable);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.account_is_editable)");
                FragmentActivity requireActivity = requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
                Toast.makeText(requireActivity, message, Toast.LENGTH_SHORT)
                        .show();
            }
        });
        ((AppCompatRadioButton) getView().findViewById(AppViewIds.femaleRadioButton)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ((AppCompatRadioButton) getView().findViewById(AppViewIds.maleRadioButton)).setChecked(false);
            }
        });
        ((AppCompatRadioButton) getView().findViewById(AppViewIds.maleRadioButton)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ((AppCompatRadioButton) getView().findViewById(AppViewIds.femaleRadioButton)).setChecked(false);
            }
        });
        ((AppCompatButton) getView().findViewById(AppViewIds.sendCodeButton)).setOnClickListener(v -> checkProprietaryCode(StringsKt.trim(String.valueOf(((AppCompatEditText) getView().findViewById(AppViewIds.proprietaryCodeEditText)).getText())).toString()));
        // Fetches the organization list before disableObjects runs, so it loads even for read-only
        // profiles.
        getOrganizationList();
        disableObjects();
    }

    /**
     * Only one callback is kept; a second call replaces the first.
     */
    public final void registerCallback(IProfileFragmentCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getJOB_ID_REQUEST_ORGANIZATION_ADD() {
            return ProfileFragment.JOB_ID_REQUEST_ORGANIZATION_ADD;
        }

        public final String getJOB_ID_REQUEST_ORGANIZATION_DELETE() {
            return ProfileFragment.JOB_ID_REQUEST_ORGANIZATION_DELETE;
        }

        public final String getJOB_ID_REQUEST_organization_LIST() {
            return ProfileFragment.JOB_ID_REQUEST_organization_LIST;
        }

        /**
         * The argument Bundle is attached empty, and the three job ids stay fixed for the life of
         * the class.
         */
        public final ProfileFragment newInstance() {
            ProfileFragment profileFragment = new ProfileFragment();
            Bundle args = new Bundle();
            profileFragment.setArguments(args);
            return profileFragment;
        }
    }
}
