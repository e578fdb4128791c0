package com.elreno.biometrics.sdk.processor

import com.elreno.biometrics.sdk.services.internal.provider.UICustomProvider
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors

object LivenessColorProcessor {
    /**
     * The fallback hex colour is used only when the theme's liveness progress colour is null.
     */
    @JvmStatic
    fun applyLivenessProgressColor() {
        // Obter a cor personalizada ou usar a cor padrão
        val progressColor = ThemeColors.LivenessProgressColor.value ?: "#2F82DA"

        // Configurar a cor no UICustomProvider
        UICustomProvider.configureLivenessUi(progressColor)
    }
}
