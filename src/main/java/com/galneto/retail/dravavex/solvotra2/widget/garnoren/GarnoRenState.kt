package com.galneto.retail.dravavex.solvotra2.widget.garnoren

import com.galneto.retail.domain.count.models.ClientModel

/**
 * What a host hands the team widget: the team's clients. GarnoRenViewModel maps them (ModelMapper)
 * to the emojis and member count the widget shows.
 */
typealias GarnoRenState = List<ClientModel>
