/*
 * Shows bar messages in a vertical list. The adapter is created and attached before the view
 * model's state is observed. Each new state hands the current and previous messages to the adapter
 * and then redraws the whole list. After the view exists, the binder's bindState receives the
 * fragment.
 */
package com.galneto.retail.dravavex.widget.messagebar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerLayoutBinding
import app.messagebar.MessageBarWidgetListAdapter

class MessageBarWidgetFragment : Fragment() {

    /**
     * Null until setupRecyclerView runs, and the state observer reaches it only through safe
     * calls.
     */
    private var adapter: MessageBarWidgetListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecyclerLayoutBinding.inflate(inflater, container, false)
        // Runs before the state observer is registered, so the adapter is in place when the first
        // state arrives.
        setupRecyclerView(binding)
        val viewModel = MessageBarWidgetBinder.INSTANCE.getViewModel(this)
        viewModel.viewState.observe(viewLifecycleOwner, Observer {
            adapter?.setMessages(it.currentMessages, it.previousMessages)
            adapter?.notifyDataSetChanged()
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MessageBarWidgetBinder.INSTANCE.bindState(this)
    }

    private fun setupRecyclerView(binding: RecyclerLayoutBinding) {
        adapter = MessageBarWidgetBinder.INSTANCE.createRenderer()
        binding.recyclerView.adapter = this.adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    interface MessageBarActions {
        fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>)
    }
}
