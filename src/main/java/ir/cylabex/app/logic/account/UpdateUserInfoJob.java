/*
 * Carries a user's edited profile fields in a job and sends them to the server. doWork hands an
 * UpdateUserInfoBlock to withNetworkDefaults, and the block passes an UpdateUserInfoRequest to
 * withToken. The request reads the fields back through the static getters, calls the web service
 * and passes the reply to job.handleResponse together with an UpdateUserInfoResultHandler.
 */
package ir.cylabex.app.logic.account;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.job.BaseJob;

/**
 * User info update.
 */
public final class UpdateUserInfoJob extends BaseJob {

    /**
     * All eight fields are final and set only in the constructor, so copy can rebuild an equal job
     * from them.
     */
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String phone;
    private final String address;
    private final String nickname;
    private final Gender gender;
    private final long birthDate;

    public UpdateUserInfoJob(String jobId, String firstName, String lastName, String email, String phone, String address, String nickname, Gender gender, long birthDate) {
        // mask 2: the second argument takes its default value
        super(jobId, null, true, 2, null);
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.nickname = nickname;
        this.gender = gender;
        this.birthDate = birthDate;
    }

    /**
     * These static accessors let UpdateUserInfoRequest, a separate class, read the private fields;
     * each returns the stored value as is.
     */
    public static final long getBirthDate(UpdateUserInfoJob job) {
        return job.birthDate;
    }

    public static final String getAddress(UpdateUserInfoJob job) {
        return job.address;
    }

    public static final String getPhone(UpdateUserInfoJob job) {
        return job.phone;
    }

    public static final String getLastName(UpdateUserInfoJob job) {
        return job.lastName;
    }

    public static final Gender getGender(UpdateUserInfoJob job) {
        return job.gender;
    }

    public static final String getEmail(UpdateUserInfoJob job) {
        return job.email;
    }

    public static final String getNickname(UpdateUserInfoJob job) {
        return job.nickname;
    }

    public static final String getFirstName(UpdateUserInfoJob job) {
        return job.firstName;
    }

    @Override
    public void doWork() {

        // mask 1: the flag takes its default value
        BaseJob.withNetworkDefaults(this, false, new UpdateUserInfoBlock(), 1, null);

    }

    @Override
    public BaseJob copy() {
        // The copy reuses getJobId(), so it keeps this job's id along with every profile field,
        // including null ones.
        return new UpdateUserInfoJob(getJobId(), firstName, lastName, email, phone, address, nickname, gender, birthDate);
    }

    /**
     * Zero-argument block given to withNetworkDefaults; invoke returns Unit because the Function0
     * contract needs a return value.
     */
    private final class UpdateUserInfoBlock extends Lambda implements kotlin.jvm.functions.Function0 {
        UpdateUserInfoBlock() {
            super(0);
        }

        @Override
        public Object invoke() {
            invokeInternal();

            return Unit.INSTANCE;
        }

        public final void invokeInternal() {
            UpdateUserInfoJob job = UpdateUserInfoJob.this;
            // The request's invoke expects the token as a String argument, which is what withToken
            // must supply.
            job.withToken(new UpdateUserInfoRequest(job));
        }
    }

}
