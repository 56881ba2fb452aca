/*
 * Feeds tutorial steps to a ViewPager2 as fragments. addStep records each step with the fragment
 * class that shows it, and the pager reads the count from j and asks K for each position. K builds
 * a new fragment of the recorded class by reflection and gives it arguments made from that step.
 * Steps are only appended, never removed, so positions follow the order in which addStep was
 * called.
 */
package tutorial;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.tutorial.TutorialStep;

import com.galneto.retail.dravavex.tutorial.steps.TutorialStepsBinder;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

public final class TutorialPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    /**
     * One entry per page, indexed by pager position.
     */
    private final ArrayList<FragmentData> steps;

    private static final class FragmentData {

        private final Class<? extends Fragment> fragmentClass;

        private final TutorialStep step;

        public FragmentData(Class<? extends Fragment> fragmentClass, TutorialStep step) {
            Intrinsics.checkNotNullParameter(fragmentClass, "fragment");
            Intrinsics.checkNotNullParameter(step, "step");
            this.fragmentClass = fragmentClass;
            this.step = step;
        }

        public final Class<? extends Fragment> getFragmentClass() {
            return this.fragmentClass;
        }

        public final TutorialStep getStep() {
            return this.step;
        }

        public int hashCode() {
            return this.fragmentClass.hashCode() * 31 + this.step.hashCode();
        }

        public String toString() {
            return "FragmentData(fragment=" + this.fragmentClass + ", step=" + this.step + ")";
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FragmentData)) {
                return false;
            }
            FragmentData fragmentData = (FragmentData) other;
            return Intrinsics.areEqual(this.fragmentClass, fragmentData.fragmentClass) && Intrinsics.areEqual(this.step, fragmentData.step);
        }
    }

    public TutorialPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        super(fragmentManager, lifecycle);
        this.steps = new ArrayList<>();
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public Fragment K(int position) {
        try {
            // newInstance needs an accessible no-argument constructor on the fragment class; a
            // position outside the list throws from get.
            Fragment instance = this.steps.get(position).getFragmentClass().newInstance();
            // Arguments come from TutorialStepsBinder for the step stored at the same position, so
            // the fragment renders that step.
            instance.M3(TutorialStepsBinder.INSTANCE.createArguments(this.steps.get(position).getStep()));
            Intrinsics.checkNotNullExpressionValue(instance, "also(...)");
            return instance;
        } catch (Throwable e) {
            // Rethrows reflection exceptions unchanged, without wrapping them.
            throw sneakyThrow(e);
        }
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public int j() {
        // The pager sees exactly as many pages as steps added so far.
        return this.steps.size();
    }

    public final void addStep(TutorialStep step) {
        FragmentData fragmentData;
        Intrinsics.checkNotNullParameter(step, "step");
        // An animation step maps to AnimationStepFragment and a finish step to
        // TutorialStepFragment; any other subtype throws NoWhenBranchMatchedException and nothing
        // is added.
        if (step instanceof TutorialStep.TutorialAnimationStep) {
            fragmentData = new FragmentData(AnimationStepFragment.class, step);
        } else {
            if (!(step instanceof TutorialStep.TutorialFinishStep)) {
                throw new NoWhenBranchMatchedException();
            }
            fragmentData = new FragmentData(TutorialStepFragment.class, step);
        }
        this.steps.add(fragmentData);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
