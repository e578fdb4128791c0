/*
 * Shows the user's documents in a filterable list that is refreshed by pull-to-refresh. onCreate
 * builds the view binding and the scene, then sets up the adapter, and only after that wires the
 * search box and asks the presenter for documents, because both depend on the adapter and
 * presenter. The presenter answers through onLoadedDocuments, which switches between the list and
 * the empty-state panel, or through onRequestError, which closes the screen.
 */
package pt.sibs.android.mbway.mobileui.documents.documentslist

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.ActivityDocumentsListBinding
import pt.sibs.android.mbway.mobileui.documents.DocumentsAdapter
import pt.sibs.android.mbway.mobileui.documents.DocumentsListViewModel
import pt.sibs.android.mbway.presentation.documents.documentslist.DocumentsListContract
import pt.sibs.android.mbway.presentation.documents.documentslist.DocumentsListScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class DocumentsListActivity : BaseActivity(), DocumentsListContract.View {
    private lateinit var binding: ActivityDocumentsListBinding
    override lateinit var presenter: DocumentsListContract.Presenter
    private lateinit var documentsAdapter: DocumentsAdapter

    /**
     * The adapter must exist before the search callback can filter it, so setupList runs first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding
        setContentView(R.layout.activity_documents_list)
        binding = ActivityDocumentsListBinding.bind(findViewById(R.id.activityDocumentsListRoot))

        // Mvp viewer
        DocumentsListScene(this)

        showMainToolbar(title = R.string.myDocumentsTitle)
        // List
        setupList()
        with(binding) {
            ifSearch.onTextChanged = {
                // Filter
                documentsAdapter.filterContent(it.textValue)
            }
            // Requests
            presenter.requestDocuments()
            swipeToRefresh.setOnRefreshListener {
                // The spinner is cleared straight away rather than when the reload finishes.
                binding.swipeToRefresh.isRefreshing = false
                presenter.requestDocuments()
            }
        }
    }

    private fun setupList() {
        // Tapping a row hands only its fileCode to the presenter.
        documentsAdapter = DocumentsAdapter(this) { documentDetail ->
            presenter.goToDetail(documentDetail.fileCode)
        }
        with(binding) {
            rvDocuments.adapter = documentsAdapter
            rvDocuments.layoutManager = LinearLayoutManager(this@DocumentsListActivity)
        }
    }

    // View
    override fun onLoadedDocuments(list: List<DocumentsListViewModel>) {
        // An empty result hides the search box and list and does not call swapContent, so the
        // adapter keeps whatever rows it held before.
        if (list.isEmpty()) {
            binding.rvDocuments.visibility = View.INVISIBLE
            binding.ifSearch.visibility = View.GONE
            binding.llEmptyList.visibility = View.VISIBLE
        } else {
            binding.rvDocuments.visibility = View.VISIBLE
            binding.ifSearch.visibility = View.VISIBLE
            binding.llEmptyList.visibility = View.GONE
            documentsAdapter.swapContent(list)
        }
    }

    /**
     * A failed load ends this screen instead of showing an error in place.
     */
    override fun onRequestError() {
        finish()
    }
}
