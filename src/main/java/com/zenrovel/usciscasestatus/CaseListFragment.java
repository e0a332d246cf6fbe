/*
 * Shows all stored cases from the content provider in a RecyclerView. The list is filled through a
 * CursorLoader whose cursor goes into CaseCursorAdapter, and a text view takes the list's place
 * when the cursor is empty. The layout manager depends on which tablet marker view the inflated
 * layout contains, giving a list, a two-column grid or a three-column grid. The floating button
 * opens an add dialog whose input views are kept in package fields for AddCaseCallback.
 * Pull-to-refresh goes to RefreshListener. When the class first loads, it installs a process-wide
 * default SSL socket factory for HttpsURLConnection.
 */
package com.zenrovel.usciscasestatus;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melnykov.fab.FloatingActionButton;
import com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data.CaseColumns;
import com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data.CaseCursorAdapter;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class CaseListFragment extends Fragment implements LoaderManager.LoaderCallbacks {

    public static final String TAG = CaseListFragment.class.getSimpleName();

    private CaseCursorAdapter adapter;

    /**
     * The cursor handed to CaseCursorAdapter carries these columns in this order; the id is
     * qualified with the table name uscis_case.
     */
    private static final String[] PROJECTION = {
            "uscis_case._id",
            "case_name",
            "case_number",
            "update_date",
            "case_title",
            "case_description",
            "notification",
    };

    /**
     * Shared default so callbacks is never null; onDetach() puts it back on detach.
     */
    private static CaseSelectionListener NO_OP_LISTENER = new NoOpCaseListener();

    protected RecyclerView.LayoutManager layoutManager;

    private RecyclerView recyclerView;
    private TextView emptyView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Written to the saved state in onSaveInstanceState. onCreateView sets it again from the
     * layout markers before the first layout.
     */
    protected LayoutManagerType layoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
    /**
     * Used for the 7-inch marker and as the start value, giving two columns.
     */
    private final int defaultSpanCount = 2;
    /**
     * Used only when the layout contains the 10-inch marker, giving three columns.
     */
    private final int tabletSpanCount = 3;
    private int spanCount = defaultSpanCount;
    /**
     * Starts as the shared no-op listener. onAttach replaces it with the activity, and onDetach
     * puts the no-op back.
     */
    private CaseSelectionListener callbacks = NO_OP_LISTENER;

    public CaseListFragment() {
    }

    /**
     * These hold the views of the most recently built add dialog. Each call to showAddCaseDialog
     * overwrites them, and AddCaseCallback reads them when Save is pressed.
     */
    View positiveButton;
    EditText caseNameInput;
    EditText caseNumberInput;
    CheckBox notificationCheckBox;


    final void showAddCaseDialog() {

        MaterialDialog addCaseDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.add_dialog_title)
                .customView(R.layout.fragment_add_dialog, true)
                .positiveText(R.string.save)
                .negativeText(android.R.string.cancel)
                .callback(new AddCaseCallback(this))
                .build();

        // The button and custom views are looked up right after build(), before the dialog is
        // shown.
        positiveButton = addCaseDialog.getActionButton(DialogAction.POSITIVE);
        caseNameInput = (EditText)addCaseDialog.getCustomView().findViewById(R.id.add_dialog_edittext_case_name);
        caseNumberInput = (EditText)addCaseDialog.getCustomView().findViewById(R.id.add_dialog_edittext_case_number);
        notificationCheckBox = (CheckBox)addCaseDialog.getCustomView().findViewById(R.id.add_dialog_checkbox_notification);
        // New cases default to notifications on, so the callback stores 1 unless the user unticks
        // the box.
        notificationCheckBox.setChecked(true);

        // The watcher gets the fragment itself, which gives it access to positiveButton and the
        // input fields.
        caseNumberInput.addTextChangedListener(new CaseNumberWatcher(this));

        addCaseDialog.show();

        // Save starts disabled, so nothing can be saved until the button is enabled again.
        positiveButton.setEnabled(false);
    }


    static {
        // Runs once per class load, before any instance is created and before the first HTTPS
        // connection made through this setup.
        setupSSLConnection();
    }

    private static void setupSSLConnection() {
        try {
            // This is a JVM-wide system property, so it affects every later TLS connection in the
            // process, not only this screen's.
            System.setProperty("jsse.enableSNIExtension", "false");
            SSLContext sc = SSLContext.getInstance("SSL");
            // null selects the platform's default trust managers
            sc.init(null, null, new SecureRandom());
            // Replaces the default factory for every HttpsURLConnection created afterwards in the
            // process.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (GeneralSecurityException e) {
            // A failure here makes class initialisation fail, and any later use of
            // CaseListFragment in the process throws as well.
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // URI to point to all cases:
        Uri allCasesUri = CaseColumns.CONTENT_URI;

        // There is no selection, arguments or sort order, so every row comes back in the
        // provider's default order.
        return new CursorLoader(getActivity(), allCasesUri, PROJECTION, null, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_case, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        emptyView = (TextView) rootView.findViewById(R.id.empty_view);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        // The listener is given the fragment, which lets it reach swipeRefreshLayout and stop the
        // spinner.
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        layoutManager = new LinearLayoutManager(getActivity());

        if (savedInstanceState != null) {
            layoutManagerType = (LayoutManagerType) savedInstanceState
                    .getSerializable("layoutManager");
        }

        // The markers exist only in size-specific layout variants. For example, a layout with
        // tablet10inch gives a grid with spanCount 3, and a layout with neither marker gives a
        // plain list.
        if (rootView.findViewById(R.id.tablet7inch) != null) {
            layoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
            spanCount = defaultSpanCount;
        } else if (rootView.findViewById(R.id.tablet10inch) != null) {
            layoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
            spanCount = tabletSpanCount;
        } else {
            layoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        }
        applyLayoutManager(layoutManagerType);

        // The adapter starts with no cursor; showCases swaps in the loaded one.
        adapter = new CaseCursorAdapter(getActivity(), null);
        recyclerView.setAdapter(adapter);
        recyclerView.setClickable(true);

        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        // Links the floating button to this list's scrolling.
        fab.attachToRecyclerView(recyclerView);
        fab.setOnClickListener(new FabClickListener(this));

        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement CaseSelectionListener
        if (activity instanceof CaseSelectionListener) {
            callbacks = (CaseSelectionListener) activity;
        } else {
            // Attaching to any other activity fails at once instead of failing later when a case
            // is selected.
            throw new IllegalStateException("Activity must implement fragment's callbacks.");
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Drops the adapter's reference to the old cursor when the loader resets it.
        adapter.swapCursor(null);
    }

    public void showCases(Loader loader, Cursor data) {
        // With zero rows the empty text is shown and the list is hidden; otherwise the reverse.
        // The cursor is swapped in either way.
        if (data.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        adapter.swapCursor(data);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The cast is needed because the LoaderCallbacks interface is used without a type
        // argument.
        showCases(loader, (Cursor) data);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void applyLayoutManager(LayoutManagerType type) {
        // Stays 0 on the first call from onCreateView, when the RecyclerView has no layout manager
        // yet.
        int scrollPosition = 0;

        // If a layout manager has already been set, get current scroll position.
        if (recyclerView.getLayoutManager() != null) {
            // The cast works for both types because GridLayoutManager extends LinearLayoutManager.
            scrollPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        }

        // A null type, such as an absent saved value, falls back to the linear list.
        if (null != type) {
            switch (type) {
                case LINEAR_LAYOUT_MANAGER:
                    layoutManager = new LinearLayoutManager(getActivity());
                    layoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                    break;
                case GRID_LAYOUT_MANAGER:
                    // Reads spanCount as it is now, so onCreateView sets spanCount before calling
                    // this.
                    layoutManager = new GridLayoutManager(getActivity(), spanCount);
                    layoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                    break;
                default:
                    layoutManager = new LinearLayoutManager(getActivity());
                    layoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
            }
        } else {
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        }

        recyclerView.setLayoutManager(layoutManager);
        // Scrolls back to the first fully visible item recorded above, so switching managers keeps
        // roughly the same place.
        recyclerView.scrollToPosition(scrollPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Uses loader id 0 with this fragment as callbacks, the same id onResume() passes.
        getLoaderManager().initLoader(0, null, this);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the "layoutManager" key that onCreateView reads back.
        outState.putSerializable("layoutManager", layoutManagerType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting on every resume discards the previous load and queries again. Cases added or
        // synced while the screen was away therefore appear on return.
        getLoaderManager()
                .restartLoader(0, null, this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the fragment from keeping a reference to the activity it has left.
        callbacks = NO_OP_LISTENER;
    }
}
