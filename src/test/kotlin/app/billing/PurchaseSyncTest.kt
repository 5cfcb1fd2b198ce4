package app.billing

import androidx.test.core.app.ApplicationProvider
import app.prefs.AppSettings
import com.google.firebase.FirebaseApp
import com.hypersoft.billing.dataClasses.ProductType
import com.hypersoft.billing.dataClasses.PurchaseDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import premium.PremiumStatus

/** The app's start connects the store; the purchases it then reports decide premium. */
@RunWith(RobolectricTestRunner::class)
class PurchaseSyncTest {
    /** The owner the app's start connected (one per process, so shared by these tests). */
    private val appBilling get() = GlobalContext.get().get<SettingsViewModel>()

    /** A fresh owner per purchase test, so one test's purchase is not another's. */
    private val billing by lazy { SettingsViewModel(ApplicationProvider.getApplicationContext()).apply { startBilling() } }

    @Before
    fun connect() {
        AppSettings.preferences.edit().clear().commit()
        ShadowLooper.idleMainLooper()
    }

    /** The next test's application starts its own graph, and finds no purchase of these tests in the settings. */
    @After
    fun stop() {
        AppSettings.preferences.edit().clear().commit()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    private fun buy(productId: String, type: ProductType) {
        ShadowLooper.idleMainLooper()
        billing.adapter!!.grantPurchaseForTest(PurchaseDetail(productId, "", "", "", type, "token", 1L))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun appStartConnectsTheStore_listsThePlans_andLeavesTheUserUnpaid() {
        val controller = appBilling.adapter!!
        assertTrue(controller.isConnected)
        assertEquals(
            listOf(SettingsViewModel.LIFETIME_PRODUCT) + SettingsViewModel.SUBSCRIPTION_PLANS.keys,
            controller.productDetails.value.map { it.productId }
        )
        assertFalse(PremiumStatus.isPremium())
    }

    @Test
    fun aLifetimePurchaseMakesTheAppPremiumForLife() {
        buy(SettingsViewModel.LIFETIME_PRODUCT, ProductType.inapp)
        assertTrue(PremiumStatus.isPremium())
        assertTrue(AppSettings.preferences.getBoolean("life_time_purchase", false))
    }

    @Test
    fun aSubscriptionMakesTheAppPremium_butNotForLife() {
        buy("basic_product_yearly_new", ProductType.subs)
        assertTrue(PremiumStatus.isPremium())
        assertFalse(AppSettings.preferences.getBoolean("life_time_purchase", false))
    }

    @Test
    fun anUnknownProductLeavesTheUserUnpaid() {
        buy("some_other_product", ProductType.subs)
        assertFalse(PremiumStatus.isPremium())
    }
}
