/*
 * Handles the order screen's invoice action by looking up the common web activity route and
 * opening it through TheRouter with a url_type extra.
 */
package com.ixvonia.ui.personal.order

import com.therouter.TheRouter
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.OrderRepository
import com.ixvonia.ui.common.repository.UserRepository

class OrderManagerViewModel: BaseViewModel() {
    private val orderRepository = OrderRepository()
    private val userRepository = UserRepository()
    override fun start() {
    }

    fun toInvoiceWebView() {
        MyApplication.instance.routeManager.getCommonWebActivity().run {
            // Inside run, this is the route returned by the route manager, and it is what
            // TheRouter.build receives.
            TheRouter.build(this)
                .withInt("url_type", 4)
                .navigation()
        }
    }
}
