/*
 * Shows a non-cancelable message dialog whose text, OK label and optional print and PDF buttons
 * come from the fragment's argument Bundle. Companion.newInstance writes those arguments under
 * AepsIntents keys, and onCreateView reads them back under the same keys, so the two must stay
 * matched. Callers create the fragment through newInstance, register an OkButtonListener with
 * setOkButtonListener before the user can tap OK, and then show it. Tapping OK calls the listener
 * and then dismisses the dialog.
 */
package com.lordafen.aepssdk.ui.action;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import res.ResId;
import res.ResLayout;

import utils.AepsIntents;
import utils.DeviceUtils;

public final class MessageDialogFragment extends DialogFragment {
        public static final Companion Companion = new Companion(null);
        /**
         * Set only through setOkButtonListener. The OK click handler reads it at tap time, so
         * setting it after the dialog is shown still works as long as that happens before the tap.
         */
        public OkButtonListener okButtonListener;
        /**
         * The view fields below are filled by onCreateView and are null before it runs.
         */
        public View rootView;
        public TextView messageTextView;
        public Button okButton;
        public Button printButton;
        public Button pdfButton;
        public LinearLayout actionButtonLayout;

        public interface OkButtonListener {
            void onOkButtonClicked();
        }

        public final void setOkButtonListener(OkButtonListener onDialogOkButtonListener) {
            Intrinsics.checkNotNullParameter(onDialogOkButtonListener, "onDialogOkButtonListener");
            okButtonListener = onDialogOkButtonListener;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            View view = getLayoutInflater().inflate(ResLayout.messageDialog, container, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
            rootView = view;
            
            View messageView = view.findViewById(ResId.messageText);
            Intrinsics.checkNotNullExpressionValue(messageView, "findViewById(...)");
            messageTextView = (TextView) messageView;
            
            View okButtonView = rootView.findViewById(ResId.okButton);
            Intrinsics.checkNotNullExpressionValue(okButtonView, "findViewById(...)");
            okButton = (Button) okButtonView;
            
            View printButtonView = rootView.findViewById(ResId.printButton);
            Intrinsics.checkNotNullExpressionValue(printButtonView, "findViewById(...)");
            printButton = (Button) printButtonView;
            
            View pdfButtonView = rootView.findViewById(ResId.pdfButton);
            Intrinsics.checkNotNullExpressionValue(pdfButtonView, "findViewById(...)");
            pdfButton = (Button) pdfButtonView;
            
            View actionButtonLayoutView = rootView.findViewById(ResId.actionButtonLayout);
            Intrinsics.checkNotNullExpressionValue(actionButtonLayoutView, "findViewById(...)");
            actionButtonLayout = (LinearLayout) actionButtonLayoutView;
            
            // Back presses and outside taps no longer close the dialog, so in this code OK is the
            // only way out.
            setCancelable(false);

            // requireArguments throws IllegalStateException when no Bundle was set, so a fragment
            // built without newInstance fails here.
            String message = requireArguments().getString(AepsIntents.Companion.INSTANCE.getMESSAGE_KEY());
            messageTextView.setText(message);

            // showActions defaults to false when the key is absent, which hides the print and PDF
            // row.
            boolean showActions = requireArguments().getBoolean(AepsIntents.Companion.INSTANCE.getShowActionsKey(), false);
            String printAction = requireArguments().getString(AepsIntents.Companion.INSTANCE.getPRINT_ACTION_KEY());
            String pdfAction = requireArguments().getString(AepsIntents.Companion.INSTANCE.getPDF_ACTION_KEY());
            String okText = requireArguments().getString(AepsIntents.Companion.INSTANCE.getOkButtonTextKey());
            okButton.setText(okText);

            if (showActions) {
                actionButtonLayout.setVisibility(View.VISIBLE);
                
                // String.valueOf turns a missing action into the text "null" rather than passing
                // null to launchAction.
                printButton.setOnClickListener(v -> DeviceUtils.Companion.launchAction(requireContext(), String.valueOf(printAction)));
                pdfButton.setOnClickListener(v -> DeviceUtils.Companion.launchAction(requireContext(), String.valueOf(pdfAction)));
            } else {
                // GONE also removes the row's space from the layout, unlike INVISIBLE.
                actionButtonLayout.setVisibility(View.GONE);
            }

            okButton.setOnClickListener(v -> {
                // If no listener was set, this branch throws UninitializedPropertyAccessException
                // before the call below is reached.
                if (okButtonListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onDialogOkButtonListener");
                }
                // The listener runs before dismiss, so the dialog is still attached while it
                // executes.
                okButtonListener.onOkButtonClicked();
                dismiss();
            });

            return rootView;
        }

        public static final class Companion  {
            public Companion() {
            }

            /**
             * Takes the marker only to tell this constructor apart from the no-argument one, and
             * simply delegates to it.
             */
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Throws if any of the four strings is null. printAction and pdfAction are stored even
             * when showActions is false, but onCreateView then does not wire them to any button.
             */
            public final MessageDialogFragment newInstance(String message, boolean showActions, String printAction, String pdfAction, String okButtonText) {
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(printAction, "printAction");
                Intrinsics.checkNotNullParameter(pdfAction, "pdfAction");
                Intrinsics.checkNotNullParameter(okButtonText, "okButtonText");
                Bundle args = new Bundle();
                args.putString(AepsIntents.Companion.INSTANCE.getMESSAGE_KEY(), message);
                args.putBoolean(AepsIntents.Companion.INSTANCE.getShowActionsKey(), showActions);
                args.putString(AepsIntents.Companion.INSTANCE.getPRINT_ACTION_KEY(), printAction);
                args.putString(AepsIntents.Companion.INSTANCE.getPDF_ACTION_KEY(), pdfAction);
                args.putString(AepsIntents.Companion.INSTANCE.getOkButtonTextKey(), okButtonText);
                MessageDialogFragment fragment = new MessageDialogFragment();
                fragment.setArguments(args);
                return fragment;
            }

            // Overload with default values
            public static MessageDialogFragment newInstance$default(Companion companion, String message, boolean showActions, String printAction, String pdfAction, String okButtonText, int mask, Object arg) {
                // Each mask bit marks one omitted parameter by position: 2 is showActions, 4 is
                // printAction, 8 is pdfAction and 16 is okButtonText. Bit 1 stands for message,
                // which has no default. For example, mask 24 keeps the given showActions and
                // printAction but applies the defaults for pdfAction and okButtonText, so the
                // button reads "OK".
                if ((mask & 2) != 0) showActions = false;
                if ((mask & 4) != 0) printAction = "";
                if ((mask & 8) != 0) pdfAction = "";
                if ((mask & 16) != 0) okButtonText = "OK";
                return companion.newInstance(message, showActions, printAction, pdfAction, okButtonText);
            }
        }
    }
