/*
 * Adapter that builds a CoursesViewHolder only when asked for the view holder of CoursesDataHolder
 * items. Any other data holder class gets null back from makeViewHolder.
 */
package ir.cylabex.app.view.course.courseparticipate.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.course.courses.dataholder.CoursesDataHolder;
import ir.cylabex.app.view.course.courses.viewholder.CoursesViewHolder;

public final class CoursesListAdapter extends PrimeAdapter {
	@Override
	public PrimeViewHolder<?> makeViewHolder(Class<?> dataHolderClass) {
		if (Intrinsics.areEqual(dataHolderClass, CoursesDataHolder.class))
			return new CoursesViewHolder(this);
		return null;
	}
}
