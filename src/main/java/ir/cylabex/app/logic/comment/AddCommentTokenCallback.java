package ir.cylabex.app.logic.comment;

import d.z.c.l;
import d.z.d.i_2;
import d.z.d.j_2;

import i.k;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

/**
 * Receives the token for an AddCommentJob and sends the comment with it.
 */
final class AddCommentTokenCallback extends j_2 implements l {
	final AddCommentJob job;

	AddCommentTokenCallback(AddCommentJob job) {
		super(1);
		this.job = job;
	}

	public final boolean sendComment(String token) {
		try {
			i_2.e(token, "token");
			// Every field comes from the job, so a copied job resends the same text, owner, reply
			// target and timestamp.
			k response = WebServiceManager.INSTANCE.addComment(token, this.job.getCommentText(), AddCommentJob.getOwnerId(this.job), AddCommentJob.getReplyToId(this.job), this.job.getTimestamp()).f();
			BaseJob baseJob = this.job;
			i_2.d(response, "response");
			// The result of handleResponse becomes this callback's result.
			return baseJob.handleResponse(response, new AddCommentResponseCallback(this.job));
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public Object invoke(Object token) {
		return this.sendComment((String)token);
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
