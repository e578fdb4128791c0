/*
 * Shows a list of GIFs for the user to pick, with a search field, pull-to-refresh, an empty state
 * and a confirmation overlay. onCreate binds the layout, calls ChooseGifContract.init(this),
 * passes the launching intent to the presenter, wires the listeners and starts the first load. The
 * presenter answers through showGifs, which switches between the list and the empty state. Tapping
 * a GIF opens the overlay, and confirming it hands that GIF to presenter.chooseGif, while the
 * empty-state button passes null instead. Back closes an open overlay before it leaves the screen.
 */
package pt.sibs.android.mbway.mobileui.gifs

import androidx.core.content.ContextCompat
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.DefaultItemAnimator
import org.jetbrains.anko.contentView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Gif
import pt.sibs.android.mbway.databinding.ActivityChooseGifBinding
import pt.sibs.android.mbway.mobileui.components.inputfield.InputField
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.gifs.ChooseGifContract
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class ChooseGifActivity : BaseActivity(), ChooseGifContract.View {

    /**
     * Being lateinit, reading it before assignment throws, so onCreate calls
     * ChooseGifContract.init(this) before any presenter call.
     */
    override lateinit var presenter: ChooseGifContract.Presenter

    lateinit var binding: ActivityChooseGifBinding
    lateinit var gifAdapter: GifAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_gif)
        // Binds to the view already inflated by setContentView instead of inflating a second copy.
        binding = ActivityChooseGifBinding.bind(findViewById(R.id.activityChooseGifRoot))
        ChooseGifContract.init(this)
        showMainToolbar(R.string.gifsAddTitle)

        setStatusBarColor(ContextCompat.getColor(this, R.color.background_gif_list))

        val intent = intent
        presenter.processIntent(intent)

        setup()

        // The first load is not started by a swipe, so the spinner is turned on by hand here;
        // showGifs turns it off.
        binding.srGifs.isRefreshing = true
        presenter.requestGifs(false)
    }

    override fun onResume() {
        super.onResume()
        // Hide keyboard every time this activity "awakes"
        hideKeyboard()
        // Also, it's nice to shift focus to some place that is not the EditText
        contentView?.requestFocus()
    }

    private fun setup() {
        binding.rvGifs.adapter = GifAdapter(this).apply { this@ChooseGifActivity.gifAdapter = this }
        binding.rvGifs.itemAnimator = DefaultItemAnimator()
        binding.ifSearch.onTextChanged = { onGifSearchChanged(it) }
        gifAdapter.onItemClick = { onGifClicked(it) }
        binding.btnGifsEmptyContinue.setSingleOnClickListener { alertGenerateNewRequest() }
        binding.srGifs.setOnRefreshListener {
            binding.srGifs.isRefreshing = true
            presenter.requestGifs(true)
        }
    }

    private fun onGifSearchChanged(value: InputField) {
        // Each text change asks for a new non-forced load filtered by the current text.
        presenter.requestGifs(false, value.textValue)
    }

    private fun onGifClicked(gif: Gif) {
        showGifConfirm(gif)
    }

    override fun showGifs(list: List<Gif>) {
        binding.srGifs.isRefreshing = false
        // The empty state shows only when there are no results and no search text. A query that
        // matches nothing keeps the search field visible so the user can change it.
        if (list.isEmpty() && binding.ifSearch.textValue.isEmpty()) {
            binding.grpEmpty.visibility = View.VISIBLE
            binding.ifSearch.visibility = View.GONE
            binding.rvGifs.visibility = View.INVISIBLE
            gifAdapter.elements = emptyList() // remove all items
        } else {
            binding.grpEmpty.visibility = View.INVISIBLE
            binding.ifSearch.visibility = View.VISIBLE
            binding.rvGifs.visibility = View.VISIBLE
            gifAdapter.elements = list
        }
    }

    private fun alertGenerateNewRequest() {
        presenter.chooseGif(null)
    }

    private fun showGifConfirm(gif: Gif) {
        // The callback is replaced on each tap so that it captures the GIF just clicked.
        binding.viewGifConfirm.onResult = { confirm ->
            if (confirm) {
                presenter.chooseGif(gif)
            }
            else {
                // Revert changes
                binding.viewGifConfirm.visibility = View.INVISIBLE
                showMainToolbar()
            }
        }
        binding.viewGifConfirm.show(gif, true, presenter.feature, presenter.amountFormatted, presenter.contactsName, presenter.description)
        binding.viewGifConfirm.visibility = View.VISIBLE
        binding.viewGifConfirm.requestFocus() // Shift focus to the "next step"
        hideMainToolbar()
        hideKeyboard()
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(contentView?.windowToken, 0);
    }

    override fun onGoBack() {
        // While the overlay is visible, back only hides it and restores the toolbar, undoing
        // showGifConfirm.
        if (binding.viewGifConfirm.visibility == View.VISIBLE) {
            binding.viewGifConfirm.visibility = View.INVISIBLE
            showMainToolbar()
        }
        else super.onGoBack()
    }
}
