/*
 * Shows a swipeable set of news pages and hands control to the presenter once the user is done.
 * onCreate builds the page list from the items whose condition holds, then ties the page indicator
 * and the continue button to the pager's current position. isLastItem decides both the button
 * label and whether a press moves to the next page or calls presenter.proceed.
 */
package pt.sibs.android.mbway.mobileui.news

import android.os.Bundle
import androidx.core.view.isGone
import androidx.viewpager2.widget.ViewPager2
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.R.ViewIds
import pt.sibs.android.mbway.core.entities.NewsItem
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.VerifiedUtils
import pt.sibs.android.mbway.databinding.ActivityNewsBinding
import pt.sibs.android.mbway.presentation.news.NewsContract
import pt.sibs.android.mbway.presentation.news.NewsScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.core.shared.Util.fixViewPagerOverscroll

class NewsActivity : BaseActivity(), NewsContract.View {

    private lateinit var binding: ActivityNewsBinding

    /**
     * Declared lateinit and never assigned in this class, so it must be set before proceed is
     * called below, or reading it throws.
     */
    override lateinit var presenter: NewsContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news)

        binding = ActivityNewsBinding.bind(findViewById(ViewIds.activityNewsRoot))
        NewsScene(this)

        hideMainToolbar()

        with(binding.vpNews) {
            val adapter = NewsAdapter(this@NewsActivity)
            // listOfNotNull drops each item whose takeIf condition is false, so the list holds
            // only the pages meant for display.
            adapter.items = listOfNotNull(
                // The event tickets news is never shown
                NewsItem(
                    title = getString(R.string.newsEventTicketsTitle),
                    description = getString(R.string.newsEventTicketsDescription),
                    icon = R.drawable.background_event_tickets
                ).takeIf { false },
                NewsItem(
                    title = getString(R.string.verifiedNewsTitle),
                    description = getString(R.string.verifiedNewsDescription),
                    descriptionBold = getString(R.string.verifiedNewsDescriptionBold),
                    icon = R.drawable.ic_verified_news
                ).takeIf { VerifiedUtils.isEnabled() }
            )

            if (adapter.items.isEmpty()) {
                // With no pages the presenter proceeds at once, though the setup below still runs
                // on the empty adapter.
                presenter.proceed()
            }

            val newsCount = adapter.items.size
            // The indicator is hidden for zero or one page: with only the verified item, the count
            // is 1, so it is hidden.
            binding.piNews.isGone = newsCount <= 1
            binding.piNews.setPageCount(newsCount)
            adapter.onItemBind = { holder, _ ->
                holder.svNews.layoutBottom = binding.bottomContainer

                holder.svNews.updateLayout()
            }

            this.adapter = adapter
        }
        // This runs after the adapter is attached because isLastItem reads the adapter's
        // itemCount. With one page, currentItem 0 equals 1 - 1, so the final label shows at once.
        updateButtonText()

        binding.vpNews.fixViewPagerOverscroll()

        binding.vpNews.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.piNews.setCurrentPage(position)
                updateButtonText()
            }
        })

        binding.btnContinue.setOnClickListener {
            if (!isLastItem) {
                binding.vpNews.setCurrentItem(binding.vpNews.currentItem + 1, true)
            } else {
                presenter.proceed()
            }
        }
    }

    private val isLastItem: Boolean
        get() = binding.vpNews.currentItem == (binding.vpNews.adapter?.itemCount ?: 0) - 1

    private fun updateButtonText() {
        val isLastPage = isLastItem

        if (isLastPage) {
            binding.btnContinue.text = getString(R.string.compreendi)
        } else {
            binding.btnContinue.text = getString(R.string.continuar)
        }
    }
}
