package ir.cylabex.app.view.course.courseparticipate.adapter;

import com.aminography.primeadapter.a_2;
import com.aminography.primeadapter.c_2;

import d.z.d.i_2;

import ir.cylabex.app.view.course.courses.dataholder.CoursesDataHolder;
import ir.cylabex.app.view.course.courses.viewholder.CoursesViewHolder;

public final class CoursesListAdapter extends a_2 {
	/**
	 * Only CoursesDataHolder rows get a view holder; any other data holder class yields null.
	 */
	@Override
	public c_2<?> makeViewHolder(Class<?> dataHolderClass) {
		if (i_2.a(dataHolderClass, CoursesDataHolder.class))
			return new CoursesViewHolder(this);
		return null;
	}
}
