/*
 * Abstract base with one nested implementation, whose getTopics passes the request to the stored
 * manager's a inside a lambda and returns the value built around that lambda.
 */
package privacy.topics

import app.misc.a0_2
import j2.c_2
import lj.z_2
import oj.p_2
import rd.a_2
import z2.b_2
import z2.j_2

abstract class TopicsManagerFutures {

    class TopicsFuturesImpl(manager: j_2) : TopicsManagerFutures() {
        private val manager: c_2 = manager

        fun getTopics(request: z2.a_2): a_2<b_2> =
                v2.b_2.a(a0_2.a(z_2.a(p_2.a)) { manager.a(request) })
    }

}
