package com.zalvaro.jmm.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Runs one fragment transaction over a group of fragments. Each fragment carries its own
 * placement in its arguments: "args_id" (container view id), "args_tag", "args_is_hide" and
 * "args_is_add_stack".
 */
public final class FragmentUtils {

    /** Adds every fragment to its container, hiding those flagged hidden. */
    private static final int TYPE_ADD_FRAGMENT = 1;

    /** Shows the given fragment and hides all the others. */
    private static final int TYPE_SHOW_HIDE_FRAGMENT = 8;

    private FragmentUtils() {
    }

    /**
     * @param type         1 adds the fragments, 8 shows showFragment and hides the rest
     * @param showFragment the fragment to show for type 8; unused (may be null) for type 1
     */
    public static void operate(FragmentManager fragmentManager, int type, Fragment showFragment,
                               Fragment... fragments) {
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (type) {
            case TYPE_ADD_FRAGMENT:
                boolean addToStack = false;
                for (Fragment fragment : fragments) {
                    Bundle args = fragment.getArguments();
                    // With no arguments the fragment gets container id 0 (no view container), a
                    // null tag, stays shown and adds no back-stack entry.
                    if (args == null) {
                        args = new Bundle();
                    }
                    transaction.add(args.getInt("args_id"), fragment, args.getString("args_tag"));
                    if (args.getBoolean("args_is_hide")) {
                        transaction.hide(fragment);
                    }
                    // One flagged fragment puts the whole transaction on the back stack as a
                    // single entry.
                    addToStack |= args.getBoolean("args_is_add_stack");
                }
                if (addToStack) {
                    transaction.addToBackStack(null);
                }
                break;
            case TYPE_SHOW_HIDE_FRAGMENT:
                for (Fragment fragment : fragments) {
                    // Compared by identity, so only that exact instance escapes hiding. A null
                    // showFragment hides them all.
                    if (fragment != showFragment) {
                        transaction.hide(fragment);
                    }
                }
                if (showFragment != null) {
                    transaction.show(showFragment);
                }
                break;
            default:
                // An unknown type returns before committing, so the begun transaction is dropped.
                return;
        }
        // Does not throw after the state is saved, but a change made then can be lost when the
        // state is restored.
        transaction.commitAllowingStateLoss();
    }
}
