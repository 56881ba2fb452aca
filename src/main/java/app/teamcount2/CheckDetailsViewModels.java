/*
 * Singleton helper for CheckDetailsFragment that fetches the fragment's TeamCountViewModel and
 * reads the SelectedGroup the hosting activity was started with.
 */
package app.teamcount2;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.solvotra2.checkdetails.CheckDetailsFragment;

import java.io.Serializable;

import app.differencelist.SelectedGroup;

public final class CheckDetailsViewModels {
   public static final CheckDetailsViewModels instance = new CheckDetailsViewModels();

   private CheckDetailsViewModels() {
   }

   public final TeamCountViewModel getViewModel(CheckDetailsFragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      // The provider caches per fragment, so CheckDetailsViewModelFactory runs only when no
      // TeamCountViewModel exists yet.
      return (TeamCountViewModel)(new ViewModelProvider(fragment, new CheckDetailsViewModelFactory(fragment))).get(TeamCountViewModel.class);
   }

   public final SelectedGroup getSelectedGroup(CheckDetailsFragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      // requireActivity throws IllegalStateException when the fragment is detached from its
      // activity.
      Bundle extras = fragment.requireActivity().getIntent().getExtras();
      // An Intent carrying no extras fails here, before the key is looked up.
      Intrinsics.checkNotNull(extras);
      Serializable serializable = extras.getSerializable("diff_list_selected_group");
      SelectedGroup group;
      // A value under diff_list_selected_group that is absent or of another type becomes null and
      // then causes the IllegalArgumentException below.
      if (serializable instanceof SelectedGroup) {
         group = (SelectedGroup)serializable;
      } else {
         group = null;
      }

      if (group == null) {
         throw new IllegalArgumentException("Required value was null.".toString());
      } else {
         return group;
      }
   }
}
